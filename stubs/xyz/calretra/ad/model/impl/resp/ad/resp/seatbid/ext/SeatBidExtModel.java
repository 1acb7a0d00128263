// Stand-in for the ad SDK's response models: the seat extension (seat id and name).
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SeatBidExtModel extends BaseInfo {
    @JsonParseNode(key = "seatId")
    private String seatId;
    @JsonParseNode(key = "seatName")
    private String seatName;

    public String getSeatId() { return seatId; }
    public String getSeatName() { return seatName; }
}
