// Stand-in for the ad SDK's response models: one render template node, a flat JSON object
// ("uid", "superView", "layer", "index"; its view and interaction settings are read from the same object).
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.ad.BaseInfo;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RenderModel extends BaseInfo {
    @JsonParseNode(key = "uid")
    private String uid;
    @JsonParseNode(key = "superView")
    private String superView;
    @JsonParseNode(key = "layer")
    private int level;
    @JsonParseNode(key = "index")
    private String index;
    private final JSONObject json;
    private final ViewModel viewModel = new ViewModel();
    private final InteractionModel interactionModel = new InteractionModel();

    public RenderModel(String json) throws JSONException {
        this.json = new JSONObject(json);
        fromJson(this.json);
        viewModel.fromJson(this.json);
        interactionModel.fromJson(this.json);
    }

    @Override
    public JSONObject toJson() { return json; }

    public String getUid() { return uid; }
    public String getSuperView() { return superView; }
    public ViewModel getTextInfo() { return viewModel; }
    public InteractionModel getInteractionModel() { return interactionModel; }
    public int getLevel() { return level; }
    public String getIndex() { return index; }
}
