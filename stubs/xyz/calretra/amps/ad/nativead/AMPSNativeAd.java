// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): a native ad request that hands back one express ad.
package xyz.calretra.amps.ad.nativead;

import android.content.Context;

import java.util.Collections;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSNativeAd {

    private final Context context;
    private final AMPSRequestParameters parameters;
    private final AMPSNativeLoadEventListener listener;
    private AMPSNativeAdExpressInfo adInfo;

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        this.context = context;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSSDK.load(parameters, listener::onAmpsAdFailed, () -> {
            adInfo = new AMPSNativeAdExpressInfo(context, parameters);
            listener.onAmpsAdLoad(Collections.singletonList(adInfo));
        });
    }

    public void resume() {
    }

    public void destroy() {
        if (adInfo != null) {
            adInfo.destroy();
        }
    }
}
