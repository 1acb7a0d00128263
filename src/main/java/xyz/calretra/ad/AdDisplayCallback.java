/*
 * Callback for ad display: it receives the display model to show, and it handles ad actions, with
 * success or failure reported through the nested listener.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * display call back
 */
public interface AdDisplayCallback {
    void onDisplay(DisplayModel displayModel);

    void onAdAction(AdEvent adEvent, AdRequestState adRequestState, DisplayStateListener listener);

    /**
     * check display result
     */
    interface DisplayStateListener {
        void onSuccess();

        void onFailure();
    }
}
