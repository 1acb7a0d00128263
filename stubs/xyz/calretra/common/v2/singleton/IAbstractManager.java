// Stand-in for the ad SDK's common library: per-key singleton registry.
package xyz.calretra.common.v2.singleton;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class IAbstractManager<T> {
    private final Map<String, T> impls = new HashMap<>();

    public abstract T createNewImpl(Context context, String key);

    public T getOrCreateImplement(Context context, String key) {
        synchronized (impls) {
            T impl = impls.get(key);
            if (impl == null) {
                impl = createNewImpl(context, key);
                impls.put(key, impl);
            }
            return impl;
        }
    }
}
