// Stand-in for the ad SDK's response models (not in the first commit): status titles; a() in download mode, b() normal.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatusTitleModel extends BaseInfo {
    @JsonParseNode(key = "download")
    private TitleModel download;
    @JsonParseNode(key = "normal")
    private TitleModel normal;

    public TitleModel a() { return download; }
    public TitleModel b() { return normal; }
}
