// Stand-in for the ad SDK's interaction handler base: bound to an item, it reports triggers and runs the action.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

public abstract class BaseAdView implements InteractiveAd, AdContainer {
    protected final Context context;
    protected final String apiKey;
    protected final InteractiveMonitor monitor = new InteractiveMonitor();
    protected AdItem adItem;
    protected InteractionModel interactionModel;
    protected String interactionId;
    protected boolean interactionEnabled;
    private AdActionHandler actionHandler;

    public BaseAdView(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    public void trigger(InteractiveTriggerListener.InteractiveTriggerType type) {
        monitor.dispatch(adItem, type);
        if (actionHandler != null) {
            actionHandler.handle(adItem, type.getEventCode());
        }
    }

    @Override
    public void bind(AdItem adItem, AdType adType) {
        init(adItem, adType);
    }

    public void init(AdItem adItem, AdType adType) {
        this.adItem = adItem;
    }

    public void release() {
        onStop();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void updateGesture() {
    }

    public void setInteractiveTriggerType(InteractiveTriggerListener.InteractiveTriggerType triggerType) {
    }

    @Override
    public void setActionHandler(AdActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public AdMonitor getMonitor() {
        return monitor;
    }

    @Override
    public void onBind(InteractionModel interactionModel) {
        this.interactionModel = interactionModel;
        interactionId = interactionModel != null ? interactionModel.getInteractionType() : null;
        interactionEnabled = interactionModel != null;
        updateGesture();
    }

    @Override
    public void onAttach() {
        onStart();
    }

    @Override
    public void onDetach() {
        onStop();
    }
}
