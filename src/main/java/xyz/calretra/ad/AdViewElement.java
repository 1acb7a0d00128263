/*
 * Contract for a view that draws one ad element from bound asset and render models, tagged with a
 * scope view id and a layer. ViewElementListener reports, by view id, an attach request or the end
 * of rendering.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public interface AdViewElement {
    void setListener(ViewElementListener listener);

    int getLayer();

    String getScopeViewID();

    void setScopeViewID(String viewId);

    void setExpressRoot(AdContainerView root);

    AdContainerView getExpressRoot();

    void bindAsset(AssetModel assetModel);

    void bindRender(RenderModel renderModel);

    void show();

    void hide();

    void reset();

    Context getContext();

    interface ViewElementListener {
        void onAttachRequested(String viewId);

        void onRenderComplete(String viewId);
    }
}
