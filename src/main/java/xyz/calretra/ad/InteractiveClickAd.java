package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

public class InteractiveClickAd extends BaseAdView {

    public InteractiveClickAd(Context context, String apiKey) {
        super(context, apiKey);
    }

    /**
     * target is unused. Interactive triggers raise the same CLICK trigger as plain clicks.
     */
    private void onInteractiveTrigger(View target){
        trigger(InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER);
    }

    @Override
    public void bind(AdItem tracker, AdType adType) {
        super.bind(tracker, adType);
        if(tracker != null){
            if(tracker instanceof View){
                ((View) tracker).setOnClickListener(v -> onViewClick(v));
            }
            if(tracker instanceof InteractiveView){
                ((InteractiveView) tracker).setInteractiveListener(target -> onInteractiveTrigger(target));
            }
        }
    }

    private void onViewClick(View target) {
        trigger(InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER);
    }

    @Override
    public void release() {

    }
}
