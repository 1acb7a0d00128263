/*
 * Drives one native ad through load, render and teardown. load launches through AdLoadHelper after
 * registering a LocalBroadcastManager receiver for the activity-result action. onAdResponse
 * reports the load and binds the first item, registering a single NativeAdListenerAdapter for
 * interaction, express, render and video callbacks. renderSuccess stores the rendered view, which
 * pause, resume, take and destroy then act on; before that they do nothing or return null. Bid
 * win, bid loss and eCPM go to the item's bidding object when there is one.
 */
package xyz.calretra.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Map;

import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRewardListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;
import xyz.calretra.ad.publish.ad.video.IRewardVideoListener;

public class NativeAdController<C extends AdConfig, L extends IAdListener>
        extends BaseAdController<C, L> {

    /**
     * One adapter object serves all four listener roles of the bound item.
     */
    private final NativeAdListenerAdapter innerListener = new NativeAdListenerAdapter();

    private final ActivityResultReceiver receiver = new ActivityResultReceiver(this);

    private final Context appContext;
    private INativeAdItem nativeAdItem;
    private View adView;
    /**
     * Set by takeAdView(true) and passed to AdLoadHelper.launch on the next load; null until then.
     */
    public String trackingUrl;

    public NativeAdController(Context appContext, C adConfig, AdType adType) {
        super(appContext, adConfig, adType);
        this.appContext = appContext;
    }

    @Override
    public void onAdResponse(List<NativeAdWrapper> rspList) {
        notifyAdLoaded();
        bindNativeAd(rspList.get(0));
    }

    public void onBidWin(Map<String, String> map) {
        if (nativeAdItem != null && nativeAdItem.getBidding() != null) {
            nativeAdItem.getBidding().notifyBidWin(map);
        }
    }

    public void onLoadFailed(AdError error) {
        IAdListener listener = getListener();
        if (listener != null) {
            listener.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    public void destroyAdView() {
        unregisterReceiver(appContext);
        if (nativeAdItem != null) {
            nativeAdItem.destroyAd();
        }
        if (adView instanceof AdContainerView) {
            ((AdContainerView) adView).releaseChildren();
        }
    }

    /**
     * Returns 0 when there is no item or no bidding object.
     */
    public int getEcpm() {
        int ecpm = 0;
        if (nativeAdItem != null && nativeAdItem.getBidding() != null) {
            ecpm = nativeAdItem.getBidding().getECPM();
        }
        return ecpm;
    }


    public void pauseAdView() {
        if (adView instanceof AdContainerView) {
            ((AdContainerView) adView).pauseAd();
        }
    }

    public void resumeAdView() {
        if (adView instanceof AdContainerView) {
            ((AdContainerView) adView).resumeAd();
        }
    }

    /**
     * With true, the current view is bound for tracking and the result is kept in trackingUrl, and
     * null is returned; with false, the view is returned, which is null before renderSuccess.
     */
    public View takeAdView(boolean isSaveOnly) {
        if (isSaveOnly) {
            startTracking(adView);
            return null;
        }
        return adView;
    }

    private void startTracking(View adView) {
        if (adHandler != null) {
            trackingUrl = adHandler.bindAdView(config, adView);
        }
    }

    private void bindNativeAd(INativeAdItem nativeAd) {
        nativeAdItem = nativeAd;
        if (nativeAdItem != null) {
            nativeAdItem.setInteractiveListener(innerListener);
            nativeAdItem.setExpressListener(innerListener);
            nativeAdItem.renderAdView(innerListener);
            nativeAdItem.setVideoPlayListener(innerListener);
        }
    }

    public void onBidLose(Map<String, String> map) {
        if (nativeAdItem != null && nativeAdItem.getBidding() != null) {
            nativeAdItem.getBidding().notifyBidLose(map);
        }
    }

    public void load(Context appContext) {
        // A restricted controller fails at once with ERROR_UNITE_CONTROL and registers nothing.
        // Otherwise the receiver is registered before launch and removed again when launch returns
        // false.
        if (!isRestricted()) {
            registerReceiver(appContext);
            if (!AdLoadHelper.launch(
                    appContext,
                    config.getSpaceID(),
                    adType,
                    trackingUrl,
                    config.getApiKey())) {
                unregisterReceiver(appContext);
            }
        } else {
            onLoadFailed(AdError.ERROR_UNITE_CONTROL);
        }
    }

    private void registerReceiver(Context appContext) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.asnp.ad.ACTION_ACTIVITY_RESULT");
        LocalBroadcastManager.getInstance(appContext.getApplicationContext()).registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver(Context appContext) {
        LocalBroadcastManager.getInstance(appContext.getApplicationContext()).unregisterReceiver(this.receiver);
    }

    private void notifyAdLoaded() {
        IAdListener listener = getListener();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Sets the inherited rendered flag; renderSuccess calls it before storing the view.
     */
    private void markRendered() {
        rendered = true;
    }

    public class NativeAdListenerAdapter implements
            INativeExpressListener,
            INativeRewardListener,
            INativeRenderListener,
            INativeVideoPlayListener, INativeInteractiveListener {

        private NativeAdListenerAdapter() {
        }

        @Override
        public void renderSuccess(View view) {
            markRendered();
            adView = view;
            IAdListener listener = getListener();
            if (listener != null) {
                listener.onRenderSuccess();
            }
        }

        @Override
        public void renderFailed() {
            onLoadFailed(AdError.ERROR_RENDER_FAILED);
        }


        @Override
        public void onReward() {
            AdCallback rewardCallback = getListener();
            if (rewardCallback instanceof IRewardVideoListener) {
                ((IRewardVideoListener) rewardCallback).onReward();
            }
        }

        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onVideoPlayCompleted() {
            // Video completion counts as a reward, which reaches the listener only if it is an
            // IRewardVideoListener.
            onReward();
        }

        @Override
        public void onAdClicked() {
            IAdListener listener = getListener();
            // For splash ads the click time is recorded before the listener is told.
            if (adType == AdType.SPLASH) {
                setClickTime(System.currentTimeMillis());
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            IAdListener listener = getListener();
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdExposure() {
            IAdListener listener = getListener();
            if (listener != null) {
                listener.onAdExposure();
            }
        }

        @Override
        public void onAdShown() {
            IAdListener listener = getListener();
            if (listener != null) {
                listener.onAdShown();
            }
        }
    }

    public static final class ActivityResultReceiver extends BroadcastReceiver {

        private final NativeAdController<?, ?> owner;

        private ActivityResultReceiver(NativeAdController<?, ?> owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver removes itself first, so it fires at most once per registration. Any
            // broadcast with the registered action is reported as ERROR_ACTIVITY_ISSUE, whatever
            // the intent carries.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
            if (owner != null) {
                owner.onLoadFailed(AdError.ERROR_ACTIVITY_ISSUE);
            }
        }
    }
}
