// Stand-in for the ad SDK's response models: one creative asset.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.ImageModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AssetModel extends BaseInfo {
    @JsonParseNode(key = "image")
    private ImageModel image;
    @JsonParseNode(key = "video")
    private VideoModel video;

    public ImageModel getImage() { return image; }
    public VideoModel getVideo() { return video; }
}
