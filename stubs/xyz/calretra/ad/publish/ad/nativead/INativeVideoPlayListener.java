// Stand-in for the ad SDK's public API: video play listener of a native ad.
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeVideoPlayListener {
    void onVideoPlay();

    void onVideoPlayCompleted();
}
