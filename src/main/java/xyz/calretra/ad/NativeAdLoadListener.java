/*
 * Implemented by callers of a native ad load to receive its outcome.
 */
package xyz.calretra.ad;

import java.util.List;

/**
 * Load results: the loaded native ad wrappers, or an error.
 */
public interface NativeAdLoadListener {
    void onAdLoaded(List<NativeAdWrapper> ads);

    void onAdError(AdError error);
}
