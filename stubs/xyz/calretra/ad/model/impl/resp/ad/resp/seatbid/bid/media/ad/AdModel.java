// Stand-in for the ad SDK's response models: one ad of a bid.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdModel extends BaseInfo {
    @JsonParseNode(key = "adId")
    private String adId;
    @JsonParseNode(key = "display")
    private DisplayModel display;

    public String getAdId() { return adId; }
    public DisplayModel getDisplay() { return display; }
}
