// Stand-in for the ad SDK's response models: the native part of a display.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class NativeModel extends BaseInfo {
    @JsonParseNode(key = "nativeData")
    private String nativeData;
    @JsonParseNode(key = "link")
    private LinkModel link;

    public String getNativeData() { return nativeData; }
    public LinkModel getLink() { return link; }
}
