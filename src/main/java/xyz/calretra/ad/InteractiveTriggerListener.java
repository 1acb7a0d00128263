/*
 * Callback reporting that an ad item's interaction fired, together with one of four trigger kinds;
 * through TypedCallback it can also receive an InteractiveMonitor via onResult.
 */
package xyz.calretra.ad;

public interface InteractiveTriggerListener extends TypedCallback<InteractiveMonitor> {

    /**
     * @param adItem 回调广告
     * @param type 回调实际模式
     */
    void onInteractiveTrigger(AdItem adItem, InteractiveTriggerType type);

    /**
     * InteractiveMacroModel compares the stored trigger code with the codes of CLICK (0) and
     * GESTURE (1) to decide whether touch coordinates are filled; codes 2 and 3 get unsetValue
     * there.
     */
    enum InteractiveTriggerType implements AdEvent {
        CLICK_INTERACTIVE_TRIGGER        (0, "click_interactive_trigger"),
        GESTURE_INTERACTIVE_TRIGGER        (1, "gesture_interactive_trigger"),
        SHAKE_INTERACTIVE_TRIGGER        (2, "shake_interactive_trigger"),
        EULER_INTERACTIVE_TRIGGER        (3, "euler_interactive_trigger"),
        ;

        private final int eventCode;
        private final String eventName;

        InteractiveTriggerType(int eventCode, String eventName) {
            this.eventCode = eventCode;
            this.eventName = eventName;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }
}
