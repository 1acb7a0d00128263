/*
 * Hosts rendered ad elements and ties their visibility to the monitor's lifecycle. Attaching
 * starts the monitor and installs a window-focus listener. Focus gain or loss calls resumeAd or
 * pauseAd, which start or stop the monitor and show or hide every child implementing
 * AdViewElement. Detaching stops the monitor and removes the listener. Touches passing through are
 * recorded in the ViewTracker before normal interception. bindReport gives the monitor a report
 * model and wraps the caller's listener, so that load and detach events also show or hide the
 * children.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;

/**
 * 广告渲染的容器View
 */
public class AdContainerView extends RelativeLayout implements AdContainer {

    private final AdMonitorImpl monitor;
    private final ViewTracker viewRecorder;
    private View videoView;
    private String complainBy;
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    /**
     * The monitor is set up here, so monitoring follows attach, detach and window focus from
     * creation on. The focus listener is added at attach and removed at detach.
     */
    public AdContainerView(@NonNull Context context, String apiKey) {
        super(context);
        monitor = new AdMonitorImpl(this, apiKey);
        viewRecorder = ViewTracker.Holder.getInstance();
    }

    public void pauseAd() {
        monitor.stopMonitor();
        pauseChildren();
    }

    public void resumeAd() {
        monitor.startMonitor();
        resumeChildren();
    }

    /**
     * Calls reset on each AdViewElement child and leaves other children untouched;
     * NativeAdController.destroyAdView calls this during teardown.
     */
    public void releaseChildren() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                if (child instanceof AdViewElement) {
                    ((AdViewElement) child).reset();
                }
            }
        }
    }

    public void removeFromParent() {
        ViewParent vp = getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(this);
        }
    }

    public String getComplainBy() {
        return this.complainBy;
    }

    @Override
    public AdMonitor getMonitor() {
        return this.monitor;
    }

    public View getVideoView() {
        return videoView;
    }

    public ViewTracker getViewRecorder() {
        return viewRecorder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        monitor.startMonitor();
        // A new listener is built on each attach and the field keeps only the latest one, so the
        // removal in onDetachedFromWindow drops exactly the listener added here.
        initFocusListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        monitor.stopMonitor();
        getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the event reaches any child, so taps on child elements are recorded too;
        // returning the superclass result keeps the default interception decision.
        viewRecorder.recordTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setComplainBy(String complainBy) {
        this.complainBy = complainBy;
    }

    /**
     * Each call replaces the monitor's report model and listener; this is the only place shown
     * that creates the wrapper, since its constructor is private.
     */
    public void bindReport(ReportModel reportModel, AdInteractionListener listener) {
        monitor.setReportModel(reportModel);
        monitor.setInteractionListener(new AdContainerListener(listener));
    }

    public boolean hasVideoView() {
        return videoView != null;
    }

    private void pauseChildren() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                if (child instanceof AdViewElement) {
                    ((AdViewElement) child).hide();
                }
            }
        }
    }

    private void resumeChildren() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                if (child instanceof AdViewElement) {
                    ((AdViewElement) child).show();
                }
            }
        }
    }

    private void initFocusListener() {
        focusListener = hasFocus -> handleWindowFocusChanged(hasFocus);
        getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
    }

    private void handleWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            resumeAd();
        } else {
            pauseAd();
        }
    }

    /**
     * Does nothing while no video view is set; a non-null view given to setVideoView must be a
     * VideoView, or the cast here throws ClassCastException.
     */
    public void applyVideoData(VideoParams videoParams) {
        if (videoView != null) {
            ((VideoView) videoView).applyVideoParams(videoParams);
        }
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public class AdContainerListener implements AdInteractionListener {

        private final AdInteractionListener delegate;

        private AdContainerListener(AdInteractionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAdLoaded(AdEvent adEvent, View adView) {
            // Children are shown before the caller hears of the load; a null delegate only skips
            // the forwarding.
            resumeChildren();
            if (delegate != null) {
                delegate.onAdLoaded(adEvent, adView);
            }
        }

        @Override
        public void onMonitorBound(AdMonitorImpl monitor) {
            delegate.onMonitorBound(monitor);
        }

        @Override
        public void onViewDetached(View view) {
            // Detach only hides the children and is not forwarded to the delegate.
            pauseChildren();
        }

        @Override
        public void onAdClicked(AdEvent adEvent, View adView) {
            if (delegate != null) {
                delegate.onAdClicked(adEvent, adView);
            }
        }

        @Override
        public void onAdExposed(View adView) {
            if (delegate != null) {
                delegate.onAdExposed(adView);
            }
        }
    }
}
