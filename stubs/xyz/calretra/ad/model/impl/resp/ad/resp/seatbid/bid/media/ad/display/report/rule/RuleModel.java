// Stand-in for the ad SDK's response models: the report rule of one event code (interval in ms, sample rate in %).
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RuleModel extends BaseInfo {
    @JsonParseNode(key = "eventCode")
    private int eventCode;
    @JsonParseNode(key = "interval")
    private long interval;
    @JsonParseNode(key = "sampleRate")
    private int sampleRate;

    public int getEventCode() { return eventCode; }
    public long getInterval() { return interval; }
    public int getSampleRate() { return sampleRate; }
}
