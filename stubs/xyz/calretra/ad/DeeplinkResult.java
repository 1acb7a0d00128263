// Stand-in for the ad SDK's action result receiver: click, close, complaint and deeplink stages.
package xyz.calretra.ad;

public interface DeeplinkResult {
    void setInfoBase(AdInfoBase infoBase);
    void onStatus(DeeplinkStatus deeplinkStatus);
    void onClick(AdEvent adEvent);
    void onComplain(AdEvent adEvent);
    void onClose(AdEvent adEvent);

    enum DeeplinkStatus implements AdEvent {
        AD_CLICK(2), AD_CLOSE(3), COMPLAIN_CONFIRM(4), APP_NOT_INSTALLED(10), APP_INSTALLED(11),
        INVOKE_DEEPLINK(12), DEEPLINK_INVOKE_SUCCESS(13), DEEPLINK_INVOKE_FAILED(14);

        private final int eventCode;

        DeeplinkStatus(int eventCode) {
            this.eventCode = eventCode;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }
}
