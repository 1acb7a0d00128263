// Stand-in for the ad SDK's video event listener (not in the first commit).
package xyz.calretra.ad;

public interface VideoParams {
    void onPlay(AdEvent adEvent);
    void onVideoEvent(VideoEvent videoEvent);
    void onPlayCompleted(AdEvent adEvent);
    void onVideoProgress(AdEvent adEvent, int progress);
}
