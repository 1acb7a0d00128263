// Stand-in for the ad SDK's response models: status titles in download mode and normal.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatusTitleModel extends BaseInfo {
    @JsonParseNode(key = "download")
    private TitleModel download;
    @JsonParseNode(key = "normal")
    private TitleModel normal;

    public TitleModel getDownload() { return download; }
    public TitleModel getNormal() { return normal; }
}
