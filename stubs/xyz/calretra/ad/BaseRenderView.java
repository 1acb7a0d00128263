// Stand-in for the ad SDK's render view base: a plain container view for one render model.
package xyz.calretra.ad;

import android.content.Context;
import android.widget.RelativeLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public class BaseRenderView extends RelativeLayout implements AdViewElement {
    protected RenderModel renderModel;
    protected AdViewElement.ViewElementListener listener;
    private String scopeViewId;
    private AdContainerView expressRoot;

    public BaseRenderView(Context context) {
        super(context);
    }

    public void render(RenderModel renderModel) {
        this.renderModel = renderModel;
    }

    public void bind(AdViewElement.ViewElementListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onRenderComplete(scopeViewId);
        }
    }

    @Override
    public void setListener(ViewElementListener listener) {
        bind(listener);
    }

    @Override
    public void bindRender(RenderModel renderModel) {
        render(renderModel);
    }

    @Override
    public int getLayer() {
        return renderModel != null ? renderModel.getLevel() : 0;
    }

    @Override
    public String getScopeViewID() {
        return scopeViewId;
    }

    @Override
    public void setScopeViewID(String viewId) {
        scopeViewId = viewId;
    }

    @Override
    public void setExpressRoot(AdContainerView root) {
        expressRoot = root;
    }

    @Override
    public AdContainerView getExpressRoot() {
        return expressRoot;
    }

    @Override
    public void bindAsset(AssetModel assetModel) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        listener = null;
    }
}
