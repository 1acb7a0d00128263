// Stand-in for the ad SDK's response models: visual properties of a render node (read from the node itself).
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status.StatusTitleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ViewModel extends BaseInfo {
    @JsonParseNode(key = "title")
    private String title;
    @JsonParseNode(key = "logo")
    private String logo;
    @JsonParseNode(key = "statusTitle")
    private StatusTitleModel statusTitle;

    public String getText() { return title; }
    public String getLogo() { return logo; }
    public StatusTitleModel getStatusTitle() { return statusTitle; }
}
