// Stand-in for the ad SDK's public API (not in the first commit): video play listener of a native ad.
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeVideoPlayListener {
    void onVideoPlay();

    void onVideoPlayCompleted();
}
