// Stand-in for the ad SDK's response models: slide settings, normal and "Cooling".
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SlideModel extends BaseInfo {
    @JsonParseNode(key = "direction")
    private String direction;
    @JsonParseNode(key = "distance")
    private float distance;
    @JsonParseNode(key = "coolingDirection")
    private String coolingDirection;
    @JsonParseNode(key = "coolingDistance")
    private float coolingDistance;

    public String getDirection(String mode) {
        return "Cooling".equals(mode) ? coolingDirection : direction;
    }

    public float getDistance(String mode) {
        return "Cooling".equals(mode) ? coolingDistance : distance;
    }
}
