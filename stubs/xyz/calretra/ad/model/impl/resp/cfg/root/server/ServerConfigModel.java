// Stand-in for the ad SDK's response models: server URLs.
package xyz.calretra.ad.model.impl.resp.cfg.root.server;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ServerConfigModel extends BaseInfo {
    @JsonParseNode(key = "adUrl")
    private String adUrl;

    public String getAdUrl() { return adUrl; }
}
