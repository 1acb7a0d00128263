// Stand-in for the ad SDK's response models: the response extension (config update flag and version).
package xyz.calretra.ad.model.impl.resp.ad.resp.ext;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ResponseExtModel extends BaseInfo {
    @JsonParseNode(key = "configUpdate")
    private boolean configUpdate;
    @JsonParseNode(key = "configVersion")
    private int configVersion;

    public boolean hasConfigUpdate() { return configUpdate; }
    public int getConfigVersion() { return configVersion; }
}
