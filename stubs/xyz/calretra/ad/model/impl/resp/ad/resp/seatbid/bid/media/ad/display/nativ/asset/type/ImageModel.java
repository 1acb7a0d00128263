// Stand-in for the ad SDK's response models: an image asset: its URL and param key.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ImageModel extends BaseInfo {
    @JsonParseNode(key = "url")
    private String url;
    @JsonParseNode(key = "key")
    private String key;

    public String getUrl() { return url; }
    public String getKey() { return key; }
}
