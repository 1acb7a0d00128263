package xyz.calretra.ad;

import java.util.List;

/**
 * Load results: the loaded native ad wrappers, or an error.
 */
public interface AdLoadListener2 {
    void onAdLoaded(List<NativeAdWrapper> ads);

    void onAdError(AdError error);
}
