// Stand-in for the ad SDK's root callback marker.
package xyz.calretra.ad;

public interface AdCallback {
}
