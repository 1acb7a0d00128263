// Stand-in for the ad SDK's root callback marker (not in the first commit).
package xyz.calretra.ad;

public interface AdCallback {
}
