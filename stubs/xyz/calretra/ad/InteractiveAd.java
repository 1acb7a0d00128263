// Stand-in for the ad SDK's interaction handler contract.
package xyz.calretra.ad;

public interface InteractiveAd extends InteractionCallback {
    void bind(AdItem adItem, AdType adType);
    void setActionHandler(AdActionHandler actionHandler);
}
