/*
 * Click handler for ads: a link click opens the link's URL with the ad item's context only when
 * both the link and its URL are present, and an ad click passes AD_CLICK to the inherited
 * listener.
 */
package xyz.calretra.ad;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

public class AdClickListener extends BaseLinkClickAd {


    @Override
    public void onLinkClick(LinkModel linkModel, AdItem adItem, int eventCode) {
        if (linkModel != null && !TextUtils.isEmpty(linkModel.getUrl())) {
            AdLoadHelper.openLink(adItem.getContext(), linkModel.getUrl(), null);
        }
    }

    @Override
    public void onAdClick(AdItem adItem, int eventCode) {
        listener.onClick(DeeplinkResult.DeeplinkStatus.AD_CLICK);
    }
}
