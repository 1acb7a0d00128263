// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): splash ad events.
package xyz.calretra.amps.ad.splash;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSSplashLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError ampsError);

    void onAmpsAdDismiss();

    void onAmpsAdShow();

    void onAmpsAdClicked();
}
