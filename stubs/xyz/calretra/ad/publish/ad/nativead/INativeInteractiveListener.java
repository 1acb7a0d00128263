// Stand-in for the ad SDK's public API: click listener of a native ad.
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeInteractiveListener {
    void onAdClicked();
}
