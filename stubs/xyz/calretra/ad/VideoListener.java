// Stand-in for the ad SDK's internal video listener of a native ad.
package xyz.calretra.ad;

public interface VideoListener {
    void onVideoPlay();
    void onVideoPlayCompleted();
}
