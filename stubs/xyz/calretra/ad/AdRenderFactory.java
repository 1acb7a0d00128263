// Stand-in for the ad SDK's render engine: builds a render session for a display model.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public class AdRenderFactory {
    private static final AdRenderFactory INSTANCE = new AdRenderFactory();

    public static AdRenderFactory getInstance() {
        return INSTANCE;
    }

    public AdRenderSession createSession(Context context, DisplayModel displayModel, AdRenderSession.RenderDataProvider provider) {
        return new AdRenderSession(context, displayModel, provider);
    }
}
