/*
 * Receives an ad listener and, once configuration loads, the init config, response model, ad
 * config and request state together.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;

public interface AdConfigCallback {
    void setAdListener(NativeAdLoadListener listener);

    void onConfigLoaded(ASNPInitConfig initConfig, ConfigResponseModel configResponseModel, AdConfig adConfig, AdRequestState requestState);
}
