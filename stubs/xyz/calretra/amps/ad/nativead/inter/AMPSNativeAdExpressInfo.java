// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): one loaded native ad; render() hands back the
// placeholder view.
package xyz.calretra.amps.ad.nativead.inter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSNativeAdExpressInfo {

    private final Context context;
    private final AMPSRequestParameters parameters;
    private AMPSNativeAdExpressListener listener;
    private View view;

    public AMPSNativeAdExpressInfo(Context context, AMPSRequestParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = AMPSSDK.placeholder(context, v -> listener.onAdClicked());
        listener.onRenderSuccess(view, parameters.getWidth(), parameters.getHeight());
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
