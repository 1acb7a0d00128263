/*
 * Forwards render status events to one registered RenderCallback while activated; events arriving
 * while inactive or before a callback is set are dropped.
 */
package xyz.calretra.ad;

public class RenderEventDispatcher implements AdMonitor<RenderCallback, Object, PriorityItem> {
    private RenderCallback target;
    private boolean active = false;

    public void reset() {
        active = false;
        target = null;
    }

    /**
     * The tracker argument is ignored; any call deactivates.
     */
    public void deactivate(Object tracker) {
        this.active = false;
    }

    public void activate() {
        active = true;
    }

    public void dispatchEvent(AdEvent event, PriorityItem item) {
        if (active && null != target) {
            // Statuses are compared by identity, so an event matching none of the three is
            // ignored.
            if (event == RenderCallback.RenderStatus.RENDER_FAILED) {
                target.renderFailed();
            }
            if (event == RenderCallback.RenderStatus.RENDER_SUCCESS) {
                target.onRendered();
            }
            if (event == RenderCallback.RenderStatus.SINGLE_VIEW_RENDERED) {
                target.onRenderEvent(item);
            }
        }
    }

    @Override
    public void setListener(RenderCallback target) {
        // Registering also hands this dispatcher back to the callback through onResult, so a null
        // target throws NullPointerException.
        this.target = target;
        target.onResult(this);
    }
}
