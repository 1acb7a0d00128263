package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * Receives ad lifecycle events keyed by slot id, and the display model once ready.
 */
public interface AdLoadListener {
    void onAdEvent(AdEvent action, AdRequestState info, String slotId);
    void onDisplayReady(DisplayModel model);
}
