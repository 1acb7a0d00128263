// Stand-in for the ad SDK's public API: the publisher's ad lifecycle listener.
package xyz.calretra.ad.publish.ad;

import xyz.calretra.ad.AdCallback;

public interface IAdListener extends AdCallback {
    void onAdLoadFailed(int code, String message);

    void onAdLoaded();

    void onRenderSuccess();

    void onAdClicked();

    void onAdClosed();

    void onAdExposure();

    void onAdShown();
}
