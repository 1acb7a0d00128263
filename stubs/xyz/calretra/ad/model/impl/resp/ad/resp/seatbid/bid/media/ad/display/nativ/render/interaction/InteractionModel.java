// Stand-in for the ad SDK's response models: how a render node reacts (read from the node itself).
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class InteractionModel extends BaseInfo {
    @JsonParseNode(key = "execution")
    private String actionType;
    @JsonParseNode(key = "bindEvent")
    private String interactionType;
    @JsonParseNode(key = "slide")
    private SlideModel slideModel;
    @JsonParseNode(key = "coolingRule")
    private String coolingRule;
    @JsonParseNode(key = "coolingPeriod")
    private long coolingPeriod;

    public String getActionType() { return actionType; }
    public String getInteractionType() { return interactionType; }
    public SlideModel getSlideModel() { return slideModel; }
    public String getCoolingRule() { return coolingRule; }
    public long getCoolingPeriod() { return coolingPeriod; }
}
