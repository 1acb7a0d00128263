// Stand-in for the ad SDK's click reporter manager: one reporter per key sends the ad's tracking URL with its macros filled.
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.common.v2.singleton.IAbstractManager;
import xyz.calretra.common.v2.tool.str.RegexUtil;

public class AdLoadManager extends IAbstractManager<AdLoadListener> {
    private static final AdLoadManager INSTANCE = new AdLoadManager();

    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public AdLoadListener createNewImpl(Context context, String key) {
        return new ClickReporter(context, key);
    }

    static class ClickReporter implements AdLoadListener {
        private final Context context;
        private final String key;

        ClickReporter(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        @Override
        public void onAdEvent(AdEvent action, AdRequestState info, String url) {
            if (!TextUtils.isEmpty(url)) {
                InteractiveMacroModel macros = ExpressViewFactory.createExpressView(context, action, info);
                new HttpRequester(context, key, true).requestWithGetMethod(RegexUtil.replaceMacros(url, macros.getMacrosReplaceMap()), null);
            }
        }

        @Override
        public void onDisplayReady(DisplayModel model) {
        }
    }
}
