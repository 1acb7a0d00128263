// Stand-in for the ad SDK's internal exposure listener of a native ad (not in the first commit).
package xyz.calretra.ad;

public interface NativeListener {
    void onExposed();
}
