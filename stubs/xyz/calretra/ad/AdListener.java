// Stand-in for the ad SDK's internal ad lifecycle listener.
package xyz.calretra.ad;

public interface AdListener {
    void onAdExposure();
    void onAdClosed();
    void onAdShown();
}
