/*
 * Gates reporting of ad events with a per-event rule taken from the display's report settings.
 * onDisplay stores the report model, and each later onAdAction looks up the first rule whose event
 * code matches the event. A matching rule can hold back the report until a minimum interval has
 * passed since the response time, and can sample it by a percentage rate. The outcome is delivered
 * through the given state listener's onFailure and onSuccess calls. With no report model, no
 * request state, no rules or no matching rule, the gating is skipped.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;

class ReportRuleChecker implements AdDisplayCallback {

    /**
     * Replaced on every onDisplay, so rules always come from the most recent display; becomes null
     * when the display or its report is absent.
     */
    private ReportModel reportModel;

    private ReportModel extractReport(DisplayModel displayModel) {
        if (displayModel != null) {
            return displayModel.getReport();
        }
        return null;
    }

    @Override
    public void onDisplay(DisplayModel displayModel) {
        reportModel = extractReport(displayModel);
    }

    @Override
    public void onAdAction(AdEvent event, AdRequestState requestState, AdDisplayCallback.DisplayStateListener stateListener) {
        if(reportModel != null && requestState != null){
            List<RuleModel> rules = reportModel.getRules();
            if(rules != null && !rules.isEmpty()){
                RuleModel ruleModel = CollectionFetch.fetchFirstFromList(rules, event, new ICollectionFetchCompare<RuleModel, AdEvent>() {
                    @Override
                    public boolean fetch(RuleModel value, AdEvent compare) {
                        return value != null && compare != null && value.getEventCode() == compare.getEventCode();
                    }
                });
                if(ruleModel != null){
                    // If the rule's interval has not yet passed, the method returns with no
                    // listener call at all.
                    if(!isIntervalElapsed(ruleModel, requestState)){
                        return;
                    }
                    stateListener.onFailure();
                    if(!isSampled(ruleModel)) {
                        return;
                    }
                }
            }
        }
        stateListener.onFailure();
        stateListener.onSuccess();
    }

    private boolean isIntervalElapsed(RuleModel ruleModel, AdRequestState requestState){
        // responseTime is 0 until marked, so for an unmarked request the difference is the full
        // current time and the check passes.
        return System.currentTimeMillis() - requestState.getResponseTime() >= ruleModel.getInterval();
    }

    private boolean isSampled(RuleModel ruleModel){
        // rand falls in 0 to 99. A rate of 0 always passes; otherwise the check passes when rand
        // is below the rate. For example, a rate of 30 passes for rand 0 to 29, 30 of the 100
        // values, and any rate of 100 or more always passes.
        int rand = (int) (Math.random() * 100);
        return ruleModel.getSampleRate() == 0 || ruleModel.getSampleRate() >= rand + 1;
    }
}
