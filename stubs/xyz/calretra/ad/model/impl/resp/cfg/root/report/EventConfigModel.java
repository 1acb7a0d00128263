// Stand-in for the ad SDK's response models: the report URL of one event code.
package xyz.calretra.ad.model.impl.resp.cfg.root.report;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class EventConfigModel extends BaseInfo implements IEventConfigModel {
    @JsonParseNode(key = "eventCode")
    private String eventCode;
    @JsonParseNode(key = "url")
    private String url;

    public String getEventCode() { return eventCode; }
    public String getUrl() { return url; }
}
