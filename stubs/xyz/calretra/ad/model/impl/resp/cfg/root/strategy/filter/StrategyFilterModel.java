// Stand-in for the ad SDK's response models: the frequency filter of one package.
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter;

import java.util.List;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency.StrategyFrequencyModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyFilterModel extends BaseInfo {
    @JsonParseNode(key = "pkgName")
    private String pkgName;
    @JsonParseNode(key = "frequency")
    private List<StrategyFrequencyModel> frequencyModels;

    public String getPkgName() { return pkgName; }
    public List<StrategyFrequencyModel> getFrequencyModels() { return frequencyModels; }
}
