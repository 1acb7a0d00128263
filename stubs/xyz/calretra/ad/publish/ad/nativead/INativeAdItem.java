// Stand-in for the ad SDK's public API: the publisher's handle on one loaded native ad.
package xyz.calretra.ad.publish.ad.nativead;

import android.view.View;

import xyz.calretra.ad.AdBidding;

public interface INativeAdItem {
    void destroyAd();

    AdBidding getBidding();

    View getExpressView();

    void renderAdView(INativeRenderListener listener);

    void setExpressListener(INativeExpressListener listener);

    void setInteractiveListener(INativeInteractiveListener listener);

    void setVideoPlayListener(INativeVideoPlayListener listener);
}
