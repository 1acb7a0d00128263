// Stand-in for the ad SDK's response models: the parsed ad response {"seatbid":[...],"ext":{...}}; parse errors -> hasParseException().
package xyz.calretra.ad.model.impl.resp.ad.resp;

import java.util.List;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdResponseModel extends BaseInfo {
    @JsonParseNode(key = "seatbid")
    private List<SeatBidModel> seatBids;
    @JsonParseNode(key = "ext")
    private ResponseExtModel ext;

    public AdResponseModel(String json) { super(json); }

    public List<SeatBidModel> getSeatBids() { return seatBids; }
    public ResponseExtModel getExt() { return ext; }
}
