// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): interstitial ad events.
package xyz.calretra.amps.ad.interstitial;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSInterstitialLoadEventListener {
    void onAmpsAdShow();

    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError ampsError);

    void onAmpsAdClicked();

    void onAmpsVideoPlayStart();

    void onAmpsVideoPlayEnd();

    void onAmpsAdDismiss();

    void onAmpsSkippedAd();
}
