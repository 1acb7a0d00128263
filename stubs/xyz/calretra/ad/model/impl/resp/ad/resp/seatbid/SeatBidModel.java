// Stand-in for the ad SDK's response models: one seat of the ad response.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid;

import java.util.List;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext.SeatBidExtModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SeatBidModel extends BaseInfo {
    @JsonParseNode(key = "bid")
    private List<BidModel> bids;
    @JsonParseNode(key = "ext")
    private SeatBidExtModel ext;

    public List<BidModel> getBids() { return bids; }
    public SeatBidExtModel getExt() { return ext; }
}
