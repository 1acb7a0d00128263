// Stand-in for the ad SDK's response models: the template reference of a display.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DisplayTemplateModel extends BaseInfo {
    @JsonParseNode(key = "id")
    private String id;

    public String getId() { return id; }
}
