// Stand-in for the ad SDK's response models: the SDK config from the server.
package xyz.calretra.ad.model.impl.resp.cfg.root;

import java.util.List;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.cfg.root.report.ReportConfigModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.server.ServerConfigModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ConfigResponseModel extends BaseInfo implements IDeepCopyModel<ConfigResponseModel> {
    @JsonParseNode(key = "bidId")
    private String bidId;
    @JsonParseNode(key = "serverConfig")
    private ServerConfigModel serverConfig;
    @JsonParseNode(key = "reportConfig")
    private ReportConfigModel reportConfig;
    @JsonParseNode(key = "strategies")
    private List<StrategyModel> strategies;
    @JsonParseNode(key = "strategyFilters")
    private List<StrategyFilterModel> strategyFilterModels;

    public ConfigResponseModel() {}
    public ConfigResponseModel(String json) { super(json); }

    public String getBidId() { return bidId; }
    public ServerConfigModel getServerConfig() { return serverConfig; }
    public ReportConfigModel getReportConfig() { return reportConfig; }
    public List<StrategyModel> getStrategies() { return strategies; }
    public List<StrategyFilterModel> getStrategyFilterModels() { return strategyFilterModels; }

    @Override
    public ConfigResponseModel deepCopy() {
        return copyTo(new ConfigResponseModel());
    }
}
