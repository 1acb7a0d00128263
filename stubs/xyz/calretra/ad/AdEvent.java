// Stand-in for the ad SDK's event contract: an ad event with an integer code.
package xyz.calretra.ad;

public interface AdEvent {
    int getEventCode();
}
