// Stand-in for the ad SDK's per-key SDK state: plain (no init config, config version 0);
// a refresh re-fetches the config.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.publish.ASNPInitConfig;

public class AdStateHolder {
    private final Context context;
    private final String key;

    public AdStateHolder(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public int getConfigVersion() {
        return 0;
    }

    public void refreshConfig() {
        ConfigRequestManager.getInstance().getOrCreateImplement(context, key).fetchConfig(null);
    }

    public ASNPInitConfig getInitConfig() {
        return null;
    }
}
