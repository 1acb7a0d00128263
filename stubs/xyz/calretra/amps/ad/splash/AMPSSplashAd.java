// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): a splash ad that shows the placeholder in its
// parent and dismisses itself after a short countdown, or at once on a tap.
package xyz.calretra.amps.ad.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {

    public static final long COUNTDOWN_MILLIS = 3000;

    private final Context context;
    private final AMPSRequestParameters parameters;
    private final AMPSSplashLoadEventListener listener;
    private View adView;
    private final Runnable dismiss = this::dismiss;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        this.context = context;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSSDK.load(parameters, listener::onAmpsAdFailed, listener::onAmpsAdLoaded);
    }

    public void show(ViewGroup parent) {
        if (parent == null || adView != null) {
            return;
        }
        adView = AMPSSDK.placeholder(context, v -> {
            listener.onAmpsAdClicked();
            dismiss();
        });
        parent.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAmpsAdShow();
        AMPSSDK.MAIN.postDelayed(dismiss, COUNTDOWN_MILLIS);
    }

    private void dismiss() {
        if (adView != null) {
            destroy();
            listener.onAmpsAdDismiss();
        }
    }

    public void destroy() {
        AMPSSDK.MAIN.removeCallbacks(dismiss);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
