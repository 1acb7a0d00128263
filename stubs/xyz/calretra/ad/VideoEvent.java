// Stand-in for the ad SDK's video event.
package xyz.calretra.ad;

public class VideoEvent {
}
