// Stand-in for the ad SDK's public API: express-ad lifecycle listener.
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeExpressListener {
    void onAdClosed();

    void onAdExposure();

    void onAdShown();
}
