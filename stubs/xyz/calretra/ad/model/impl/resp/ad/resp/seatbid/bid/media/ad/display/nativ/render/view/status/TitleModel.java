// Stand-in for the ad SDK's response models: one status title.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TitleModel extends BaseInfo {
    @JsonParseNode(key = "title")
    private String title;

    public String getTitle() { return title; }
}
