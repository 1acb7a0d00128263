/*
 * Contract for an ad action, run against a display model and click-area key, or for an ad item
 * event.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public interface AdActionHandler {
    void execute(Context context, String clickAreaKey, DisplayModel displayModel);
    void handle(AdItem model, int eventType);
}
