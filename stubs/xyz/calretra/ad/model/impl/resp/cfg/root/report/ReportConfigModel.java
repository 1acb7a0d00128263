// Stand-in for the ad SDK's response models: the report config.
package xyz.calretra.ad.model.impl.resp.cfg.root.report;

import java.util.List;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ReportConfigModel extends BaseInfo {
    @JsonParseNode(key = "events")
    private List<EventConfigModel> eventConfigs;

    public List<EventConfigModel> getEventConfigs() { return eventConfigs; }
}
