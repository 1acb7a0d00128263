// Stand-in for the ad SDK's response models: what to display for one ad.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext.DisplayExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DisplayModel extends BaseInfo {
    @JsonParseNode(key = "url")
    private String url;
    @JsonParseNode(key = "displayUrl")
    private String displayUrl;
    @JsonParseNode(key = "report")
    private ReportModel report;
    @JsonParseNode(key = "ext")
    private DisplayExtModel ext;
    @JsonParseNode(key = "native")
    private NativeModel nativ;
    @JsonParseNode(key = "template")
    private DisplayTemplateModel template;

    public String getUrl() { return url; }
    public String getDisplayUrl() { return displayUrl; }
    public ReportModel getReport() { return report; }
    public DisplayExtModel getExt() { return ext; }
    public NativeModel getNative() { return nativ; }
    public DisplayTemplateModel getTemplate() { return template; }
}
