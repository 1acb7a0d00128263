// Stand-in for the ad SDK's per-key config component: delivers the cached SDK config.
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

public class ConfigLoader {
    private final Context context;
    private final String key;
    private final List<ConfigCallback> listeners = new CopyOnWriteArrayList<>();

    public ConfigLoader(Context context, String key) {
        this.context = context.getApplicationContext();
        this.key = key;
    }

    public void fetchConfig(ConfigCallback callback) {
        String json = CacheStore.getString(context, CacheStore.getStoreName(key), "asnpConfig", "");
        ConfigResponseModel model = TextUtils.isEmpty(json) ? null : new ConfigResponseModel(json);
        if (callback != null) {
            callback.onConfig(model, LoadState.CACHE, model != null);
        }
        for (ConfigCallback listener : listeners) {
            listener.onConfig(model, LoadState.CACHE, model != null);
        }
    }

    public void registerListener(ConfigCallback callback) {
        listeners.add(callback);
        fetchConfig(null);
    }

    public enum LoadState {
        CACHE
    }
}
