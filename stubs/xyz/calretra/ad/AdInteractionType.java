// Stand-in for the ad SDK's interaction and tracking actions.
package xyz.calretra.ad;

public enum AdInteractionType implements AdEvent {
    AD_EXPOSURE(1);

    private final int eventCode;

    AdInteractionType(int eventCode) {
        this.eventCode = eventCode;
    }

    @Override
    public int getEventCode() {
        return eventCode;
    }
}
