// Stand-in for the ad SDK's response models: the display extension.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DisplayExtModel extends BaseInfo {
    @JsonParseNode(key = "extInfo")
    private String extInfo;

    public String getExtInfo() { return extInfo; }
}
