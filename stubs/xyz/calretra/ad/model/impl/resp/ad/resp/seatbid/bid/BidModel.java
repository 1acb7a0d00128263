// Stand-in for the ad SDK's response models: one bid.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class BidModel extends BaseInfo {
    @JsonParseNode(key = "price")
    private double price;
    @JsonParseNode(key = "ecpm")
    private double ecpm;
    @JsonParseNode(key = "crtype")
    private String creativeType;
    @JsonParseNode(key = "nurl")
    private String winUrl;
    @JsonParseNode(key = "lurl")
    private String loseUrl;
    @JsonParseNode(key = "seatId")
    private String seatId;
    @JsonParseNode(key = "seatName")
    private String seatName;
    @JsonParseNode(key = "media")
    private MediaModel media;

    public double getPrice() { return price; }
    public double getEcpm() { return ecpm; }
    public String getCreativeType() { return creativeType; }
    public String getWinUrl() { return winUrl; }
    public String getLoseUrl() { return loseUrl; }
    public MediaModel getMedia() { return media; }
    public void setSeatId(String seatId) { this.seatId = seatId; }
    public void setSeatName(String seatName) { this.seatName = seatName; }
}
