/*
 * Ad view that turns user input on a bound item into an interactive trigger. bind wires a click
 * listener when the item is a View and an interactive listener when it is an InteractiveView. Both
 * routes fire CLICK_INTERACTIVE_TRIGGER. release does nothing.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

public class InteractiveClickAd extends BaseAdView {

    public InteractiveClickAd(Context context, String apiKey) {
        super(context, apiKey);
    }

    private void onInteractiveTrigger(View target){
        trigger(InteractiveTriggerListener.InteractiveTriggerType.CLICK_INTERACTIVE_TRIGGER);
    }

    @Override
    public void bind(AdItem adItem, AdType adType) {
        // The base bind runs first, before any listeners are attached to the item.
        super.bind(adItem, adType);
        if(adItem != null){
            // An item can be both a View and an InteractiveView, and then it gets both hooks.
            if(adItem instanceof View){
                ((View) adItem).setOnClickListener(v -> onViewClick(v));
            }
            if(adItem instanceof InteractiveView){
                ((InteractiveView) adItem).setInteractiveListener(target -> onInteractiveTrigger(target));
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
