package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * Receives ad lifecycle events with the display's URL, and the display model once ready.
 */
public interface AdLoadListener {
    void onAdEvent(AdEvent action, AdRequestState info, String url);
    void onDisplayReady(DisplayModel model);
}
