// Stand-in for the ad SDK's internal exposure listener of a native ad.
package xyz.calretra.ad;

public interface NativeListener {
    void onExposed();
}
