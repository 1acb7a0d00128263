// Stand-in for the ad SDK's response models: a default render template (type, Base64 template JSON).
package xyz.calretra.ad.model.impl.resp.cfg.root.temp;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TemplateModel extends BaseInfo {
    @JsonParseNode(key = "type")
    private String type;
    @JsonParseNode(key = "template")
    private String template;

    public String getType() { return type; }
    public String getTemplate() { return template; }
}
