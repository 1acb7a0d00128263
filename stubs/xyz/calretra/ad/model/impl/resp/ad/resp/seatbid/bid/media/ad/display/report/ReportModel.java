// Stand-in for the ad SDK's response models: the report rules of a display.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report;

import java.util.List;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ReportModel extends BaseInfo {
    @JsonParseNode(key = "rules")
    private List<RuleModel> rules;

    public List<RuleModel> getRules() { return rules; }
}
