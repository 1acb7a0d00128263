// Stand-in for the ad SDK's response models: the media of a bid.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class MediaModel extends BaseInfo {
    @JsonParseNode(key = "ad")
    private AdModel ad;

    public AdModel getAd() { return ad; }
}
