// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): express native ad events.
package xyz.calretra.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed(View expressView);

    void onRenderSuccess(View expressView, float width, float height);

    void onRenderFail(View view, String message, int code);
}
