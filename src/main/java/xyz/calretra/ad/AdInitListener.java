/*
 * Callback contract for SDK initialization success and for ad load success or failure.
 */
package xyz.calretra.ad;

public interface AdInitListener {
    void onAdFailed(AdError error);
    void onAdLoaded();
    void initSuccess();
}
