/*
 * Biddable ad that shows its view inside a container supplied by the caller instead of loading
 * through the context. setAdContainer must be given a visible container before showAd, or the
 * controller is told the ad is not ready to show.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import xyz.calretra.ad.publish.ad.IAdListener;

public abstract class ContainerBiddableAd<C extends AdConfig, L extends IAdListener> extends AbstractBiddableAd<C, L> {
    private ViewGroup adContainer;

    public ContainerBiddableAd(Context context, C adConfig) {
        super(context, adConfig);
    }
    private boolean isVisible(ViewGroup viewGroup) {
        return viewGroup.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void showAd(Context context) {
        // A null or non-VISIBLE container, or a controller that cannot load, reports
        // ERROR_AD_NOT_READY_TO_SHOW; a null view from takeAdView(false) is simply not added.
        if (adPresenter.canLoad() && isContainerReady(adContainer)) {
            View view = adPresenter.takeAdView(false);
            if (view != null) {
                adContainer.addView(view);
            }
        } else {
            adPresenter.onLoadFailed(AdError.ERROR_AD_NOT_READY_TO_SHOW);
        }

    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }
    private boolean isContainerReady(ViewGroup viewGroup) {
        return viewGroup != null && isVisible(viewGroup);
    }
}
