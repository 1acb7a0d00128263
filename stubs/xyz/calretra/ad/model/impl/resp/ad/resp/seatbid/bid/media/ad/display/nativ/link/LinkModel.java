// Stand-in for the ad SDK's response models: the click target of an ad.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class LinkModel extends BaseInfo {
    @JsonParseNode(key = "url")
    private String url;
    @JsonParseNode(key = "deeplink")
    private String deeplink;
    @JsonParseNode(key = "landingUrl")
    private String landingUrl;
    @JsonParseNode(key = "actionLevel")
    private int actionLevel;

    public String getUrl() { return url; }
    public String getDeeplink() { return deeplink; }
    public String getLandingUrl() { return landingUrl; }
    public int getActionLevel() { return actionLevel; }
}
