/*
 * Turns a generic ad click into a link click. The inherited listener is told AD_CLICK first, then
 * the subclass gets the native model's link together with the clicked item and area.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

public abstract class BaseLinkClickAd extends BaseCloseListener {
    @Override
    public void onAdClick(AdItem item, int clickArea) {
        listener.onClick(DeeplinkResult.DeeplinkStatus.AD_CLICK);
        // When nativeModel is null, onLinkClick receives a null link, so implementations must
        // handle it.
        NativeModel model = nativeModel;
        onLinkClick(model != null ?  model.getLink() : null,
                item,
                clickArea);
    }

    public abstract void onLinkClick(LinkModel model, AdItem item, int clickArea);
}
