/*
 * Base for biddable ads that hands display, destruction, eCPM, bid results and activity pause and
 * resume to a native ad controller created by the parent class. Apart from showAd, each forwarding
 * method first checks the controller for null, and getECPM then returns 0.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.Map;

import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.IBidding;

public abstract class AbstractBiddableAd<C extends AdConfig, L extends IAdListener> extends BaseAd<C, L> implements IBidding {
    /**
     * Assigned after the BaseAd constructor returns, and cast from the presenter the parent
     * creates, so any other presenter type throws ClassCastException here.
     */
    public final NativeAdController<C, L> adPresenter = (NativeAdController<C, L>)super.createAdPresenter();

    public AbstractBiddableAd(Context context, C adConfig) {
        super(context, adConfig);
    }

    public void showAd(Context context) {
        if (null == context) {
            return;
        }
        // The view is taken with true and the load started only when the controller allows
        // loading; otherwise the call does nothing.
        if (adPresenter.canLoad()) {
            adPresenter.takeAdView(true);
            adPresenter.load(context);
        }
    }

    public void destroyAd() {
        if (null != adPresenter) {
            adPresenter.destroyAdView();
        }
    }

    @Override
    public int getECPM() {
        return adPresenter != null ? adPresenter.getEcpm() : 0;
    }


    @Override
    public void notifyBidLose(Map<String, String> map) {
        if (null != adPresenter) {
            adPresenter.onBidLose(map);
        }
    }

    @Override
    public void notifyBidWin(Map<String, String> map) {
        if (null != adPresenter) {
            adPresenter.onBidWin(map);
        }
    }

    public void onActivityPause() {
        if (null != adPresenter) {
            adPresenter.pauseAdView();
        }
    }

    public void onActivityResume() {
        if (null != adPresenter) {
            adPresenter.resumeAdView();
        }
    }
}
