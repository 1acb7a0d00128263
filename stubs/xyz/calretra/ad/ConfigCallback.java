// Stand-in for the ad SDK's config callback.
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

public interface ConfigCallback {
    void onConfig(ConfigResponseModel configResponse, ConfigLoader.LoadState loadState, boolean hasCache);
}
