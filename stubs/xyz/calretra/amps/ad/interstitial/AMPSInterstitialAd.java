// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): an interstitial that shows the placeholder in a
// dialog; closing the dialog dismisses it.
package xyz.calretra.amps.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSInterstitialAd {

    private final AMPSRequestParameters parameters;
    private final AMPSInterstitialLoadEventListener listener;
    private Dialog dialog;

    public AMPSInterstitialAd(Context context, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSSDK.load(parameters, listener::onAmpsAdFailed, listener::onAmpsAdLoaded);
    }

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(AMPSSDK.placeholder(activity, v -> listener.onAmpsAdClicked()));
        dialog.setOnDismissListener(d -> listener.onAmpsAdDismiss());
        dialog.show();
        listener.onAmpsAdShow();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        dialog = null;
    }
}
