// Stand-in for the ad SDK's container monitor: watches the container until it is shown and reports it.
package xyz.calretra.ad;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;

public class AdMonitorImpl implements AdMonitor<AdInteractionListener, Object, Object>, ViewRecorder {
    private final AdContainerView container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::checkShown;
    private AdInteractionListener listener;
    private boolean started;
    private int type;

    public AdMonitorImpl(AdContainerView container, String tag) {
        this.container = container;
    }

    public void setReportModel(ReportModel reportModel) {
    }

    public void setInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onMonitorBound(this);
        }
    }

    @Override
    public void setListener(AdInteractionListener listener) {
        setInteractionListener(listener);
    }

    public void startMonitor() {
        if (!started) {
            started = true;
            handler.post(check);
        }
    }

    public void stopMonitor() {
        started = false;
        handler.removeCallbacks(check);
        if (type == 1) {
            type = 0;
            if (listener != null) {
                listener.onViewDetached(container);
            }
        }
    }

    private void checkShown() {
        if (!started || type == 1) {
            return;
        }
        if (container.isShown() && container.getGlobalVisibleRect(new Rect())) {
            type = 1;
            if (listener != null) {
                listener.onAdLoaded(AdInteractionType.AD_EXPOSURE, container);
                listener.onAdExposed(container);
                listener.onAdClicked(AdInteractionType.AD_EXPOSURE, container);
            }
        } else {
            handler.postDelayed(check, 200);
        }
    }

    @Override
    public int getType() {
        return type;
    }
}
