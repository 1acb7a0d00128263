/*
 * Callback for render progress: one call per rendered item, then a final success or failure call.
 * RenderStatus gives each outcome a numeric event code as an AdEvent.
 */
package xyz.calretra.ad;

public interface RenderCallback extends TypedCallback<RenderEventDispatcher> {

    void onRenderEvent(PriorityItem item);

    void onRendered();

    void renderFailed();

    enum RenderStatus implements AdEvent {

        SINGLE_VIEW_RENDERED(33, "single_render"),
        RENDER_SUCCESS(34, "render_success"),
        RENDER_FAILED(35, "render_failed"),
        ;

        private final int eventCode;
        private final String label;

        RenderStatus(int eventCode, String label) {
            this.eventCode = eventCode;
            this.label = label;
        }

        /**
         * Returns the numeric code given at construction, so RENDER_FAILED returns 35.
         */
        @Override
        public int getEventCode() {
            return this.eventCode;
        }
    }

}
