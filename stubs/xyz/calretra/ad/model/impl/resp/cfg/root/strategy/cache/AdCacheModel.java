// Stand-in for the ad SDK's response models: the cache strategy of a space (switch 1 = on, timeout in ms).
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdCacheModel extends BaseInfo {
    @JsonParseNode(key = "cacheSwitch")
    private int cacheSwitch;
    @JsonParseNode(key = "timeout")
    private long timeout;

    public int getCacheSwitch() { return cacheSwitch; }
    public long getTimeout() { return timeout; }
}
