// Stand-in for the ad SDK's render views: the base text view of the render tree; it
// shows its render model's text.
package xyz.calretra.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;
import android.widget.TextView;

import xyz.calretra.ad.AdContainerView;
import xyz.calretra.ad.AdViewElement;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public class InteractionTextView extends TextView implements AdViewElement {
    protected RenderModel renderModel;
    private String scopeViewId;
    private AdContainerView expressRoot;

    public InteractionTextView(Context context) {
        super(context);
    }

    public void refreshText() {
        if (renderModel != null && renderModel.getTextInfo() != null) setText(renderModel.getTextInfo().getText());
    }

    @Override
    public void bindRender(RenderModel renderModel) {
        this.renderModel = renderModel;
        refreshText();
    }

    @Override
    public void setListener(ViewElementListener listener) {
        if (listener != null) listener.onRenderComplete(scopeViewId);
    }

    @Override
    public int getLayer() { return renderModel != null ? renderModel.getLevel() : 0; }

    @Override
    public String getScopeViewID() { return scopeViewId; }

    @Override
    public void setScopeViewID(String viewId) { scopeViewId = viewId; }

    @Override
    public void setExpressRoot(AdContainerView root) { expressRoot = root; }

    @Override
    public AdContainerView getExpressRoot() { return expressRoot; }

    @Override
    public void bindAsset(AssetModel assetModel) {}

    @Override
    public void show() { setVisibility(VISIBLE); }

    @Override
    public void hide() { setVisibility(INVISIBLE); }

    @Override
    public void reset() {}
}
