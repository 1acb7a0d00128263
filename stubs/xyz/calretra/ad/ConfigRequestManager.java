// Stand-in for the ad SDK's config manager: one ConfigLoader per key.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class ConfigRequestManager extends IAbstractManager<ConfigLoader> {
    private static final ConfigRequestManager INSTANCE = new ConfigRequestManager();

    public static ConfigRequestManager getInstance() {
        return INSTANCE;
    }

    @Override
    public ConfigLoader createNewImpl(Context context, String key) {
        return new ConfigLoader(context, key);
    }
}
