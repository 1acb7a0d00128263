// Stand-in for the ad SDK's interaction monitor: hands item triggers to its InteractiveTriggerListener.
package xyz.calretra.ad;

public class InteractiveMonitor implements AdMonitor<InteractiveTriggerListener, Object, AdItem> {
    private InteractiveTriggerListener listener;

    @Override
    public void setListener(InteractiveTriggerListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onResult(this);
        }
    }

    public void dispatch(AdItem adItem, InteractiveTriggerListener.InteractiveTriggerType type) {
        if (listener != null) {
            listener.onInteractiveTrigger(adItem, type);
        }
    }
}
