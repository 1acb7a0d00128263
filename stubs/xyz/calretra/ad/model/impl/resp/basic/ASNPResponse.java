// Stand-in for the ad SDK's response models: the server envelope {"success":true,"data":"<Base64 of the payload JSON>"}.
package xyz.calretra.ad.model.impl.resp.basic;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ASNPResponse extends BaseInfo {
    @JsonParseNode(key = "success")
    private boolean success;
    @JsonParseNode(key = "data")
    private String data;

    public ASNPResponse(String json) { super(json); }

    public boolean isSuccess() { return success; }
    public String getData() { return data; }
}
