// Stand-in for the ad SDK's native ad contract: bidding, render and internal listeners of one ad.
package xyz.calretra.ad;

import android.view.View;

public interface NativeAd extends AdBidding {
    void destroyAd();
    View getExpressView();
    void render();
    void setAdListener(AdListener adListener);
    void setNativeListener(NativeListener nativeListener);
    void setExpressListener(ExpressListener expressListener);
    void setVideoListener(VideoListener videoListener);
}
