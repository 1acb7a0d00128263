// Stand-in for the ad SDK's express ad contract: the template-rendered view of one ad.
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;

public interface ExpressAd {
    View getExpressView();
    boolean loadAd(MediaModel mediaModel);
    void render();
    void release();

    class Factory {
        public static ExpressAd create(Context context, AdConfig config) {
            return new ExpressAdRenderer(context, config);
        }
    }
}
