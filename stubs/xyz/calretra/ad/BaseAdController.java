// Stand-in for the ad SDK's ad controller base: config, publisher listener, tracking handler.
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import java.util.List;

import xyz.calretra.ad.publish.ad.IAdListener;

public abstract class BaseAdController<C extends AdConfig, L extends IAdListener> {
    protected C config;
    protected AdType adType;
    protected boolean rendered;
    protected AdViewHandler adHandler;
    private L listener;

    public BaseAdController(Context context, C config, AdType adType) {
        this.config = config;
        this.adType = adType;
    }

    public abstract void onAdResponse(List<NativeAdWrapper> ads);

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean canLoad() {
        return !isRestricted();
    }

    public void setClickTime(long clickTime) {
    }

    public interface AdViewHandler {
        String bindAdView(AdConfig config, View adView);
    }
}
