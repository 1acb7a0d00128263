// Stand-in for the ad SDK's video event listener.
package xyz.calretra.ad;

public interface VideoParams {
    void onPlay(AdEvent adEvent);
    void onVideoEvent(VideoEvent videoEvent);
    void onPlayCompleted(AdEvent adEvent);
    void onVideoProgress(AdEvent adEvent, int progress);
}
