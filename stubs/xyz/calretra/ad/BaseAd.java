// Stand-in for the ad SDK's publisher-facing ad base: owns the ad's controller.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.publish.ad.IAdListener;

public abstract class BaseAd<C extends AdConfig, L extends IAdListener> {
    protected final Context context;
    protected final C adConfig;

    public BaseAd(Context context, C adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    protected BaseAdController<C, L> createAdPresenter() {
        return new NativeAdController<>(context, adConfig, adConfig.getAdType());
    }
}
