// Stand-in for the ad SDK's response models: the strategy of one space.
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache.AdCacheModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyModel extends BaseInfo {
    @JsonParseNode(key = "spaceId")
    private String spaceId;
    @JsonParseNode(key = "adCache")
    private AdCacheModel adCache;

    public String getSpaceId() { return spaceId; }
    public AdCacheModel getAdCache() { return adCache; }
}
