// Stand-in for the ad SDK's click-area action base: item events go to the hooks, outcomes to one DeeplinkResult.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;

public abstract class BaseCloseListener implements AdActionHandler, AdContainer {
    protected DeeplinkResult listener;
    protected NativeModel nativeModel;

    @Override
    public void execute(Context context, String clickAreaKey, DisplayModel displayModel) {
        nativeModel = displayModel != null ? displayModel.getNative() : null;
    }

    @Override
    public void handle(AdItem item, int eventType) {
        onCloseClicked(item, eventType);
        onAdClick(item, eventType);
        showComplainDialog(item, eventType);
    }

    @Override
    public AdMonitor getMonitor() {
        return (AdMonitor<DeeplinkResult, Object, Object>) result -> listener = result;
    }

    public void onCloseClicked(AdItem item, int type) {
    }

    public void onAdClick(AdItem item, int clickArea) {
    }

    public void showComplainDialog(AdItem item, int complainType) {
    }
}
