// Stand-in for the ad SDK's video event (not in the first commit).
package xyz.calretra.ad;

public class VideoEvent {
}
