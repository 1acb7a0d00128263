/*
 * Wraps one NativeAdImpl per bid behind the publisher-facing INativeAdItem. Every publisher
 * listener is stored in a single ListenerAdapter, and that adapter is registered on the ad. The
 * ad's render, display, click and video callbacks are then forwarded to whichever publisher
 * listener is set. Rendering is started by renderAdView, which stores the render listener before
 * asking the ad to render.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;

/**
 * Adapts a NativeAd to the public INativeAdItem API. Its callbacks are routed to the
 * listeners the publisher sets.
 */
public class NativeAdWrapper implements INativeAdItem {

    private final NativeAd nativeAd;
    private final ListenerAdapter listenerAdapter;

    /**
     * The ad and its adapter are created together and never replaced, so every setter below
     * updates the same adapter instance.
     */
    public NativeAdWrapper(Context context, BidModel bid, AdConfig config, AdRequestState requestState) {
        nativeAd = new NativeAdImpl(context, bid, config, requestState);
        listenerAdapter = new ListenerAdapter();
    }

    @Override
    public void destroyAd() {
        if (nativeAd != null) { nativeAd.destroyAd(); }
    }

    @Override
    public AdBidding getBidding() {
        // Bidding data comes from the ad itself, which serves as the AdBidding.
        return nativeAd;
    }

    @Override
    public View getExpressView() {
        return nativeAd != null ? nativeAd.getExpressView() : null;
    }

    @Override
    public void renderAdView(INativeRenderListener renderListener) {
        listenerAdapter.setRenderListener(renderListener);
        // Each listener setter registers the shared adapter.
        nativeAd.setExpressListener(listenerAdapter);
        // The render listener is stored before render is called, so a result delivered through
        // onViewShown or onError can reach it.
        nativeAd.render();
    }

    @Override
    public void setExpressListener(INativeExpressListener listener) {
        listenerAdapter.setExpressListener(listener);
        nativeAd.setAdListener(listenerAdapter);
    }

    @Override
    public void setInteractiveListener(INativeInteractiveListener listener) {
        listenerAdapter.setInteractiveListener(listener);
        nativeAd.setNativeListener(listenerAdapter);
    }

    @Override
    public void setVideoPlayListener(INativeVideoPlayListener listener) {
        listenerAdapter.setVideoPlayListener(listener);
        nativeAd.setVideoListener(listenerAdapter);
    }

    /**
     * Holds up to four publisher listeners; each callback forwards to its matching listener and is
     * dropped when that listener is null.
     */
    public static class ListenerAdapter
            implements VideoListener, InteractionClickListener, NativeListener, AdListener, ExpressListener
    {

        private INativeRenderListener renderListener;
        private INativeExpressListener expressListener;
        private INativeInteractiveListener interactiveListener;
        private INativeVideoPlayListener videoPlayListener;

        @Override
        public void onAdClosed() {
            if (expressListener != null) { expressListener.onAdClosed(); }
        }

        @Override
        public void onAdExposure() {
            if (expressListener != null) { expressListener.onAdExposure(); }
        }

        @Override
        public void onAdShown() {
            if (expressListener != null) { expressListener.onAdShown(); }
        }

        @Override
        public void onExposed() {}

        @Override
        public void onVideoPlay() {
            if (videoPlayListener != null) { videoPlayListener.onVideoPlay(); }
        }

        @Override
        public void onVideoPlayCompleted() {
            if (videoPlayListener != null) { videoPlayListener.onVideoPlayCompleted(); }
        }

        /**
         * These setters are private, but the enclosing wrapper can call them, and it is the only
         * place listeners are assigned.
         */
        private void setRenderListener(INativeRenderListener listener) {
            renderListener = listener;
        }

        private void setExpressListener(INativeExpressListener listener) {
            expressListener = listener;
        }

        private void setInteractiveListener(INativeInteractiveListener listener) {
            interactiveListener = listener;
        }

        private void setVideoPlayListener(INativeVideoPlayListener listener) {
            videoPlayListener = listener;
        }

        /**
         * A shown view counts as a successful render and is handed to the publisher's render
         * listener.
         */
        @Override
        public void onViewShown(View view) {
            if (renderListener != null) { renderListener.renderSuccess(view); }
        }

        /**
         * The RenderError is not passed on; renderFailed takes no argument, so the publisher
         * learns only that rendering failed.
         */
        @Override
        public void onError(RenderError error) {
            if (renderListener != null) { renderListener.renderFailed(); }
        }

        @Override
        public void onInteractionClicked() {
            if (interactiveListener != null) { interactiveListener.onAdClicked(); }
        }
    }
}
