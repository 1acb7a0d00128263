/*
 * Eager singleton that serves as the createNewImpl hook of IAbstractManager, building a
 * TemplateCache for each context and app id. The single instance is created when SingletonHolder
 * is first initialised, normally through getInstance.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Singleton whose createNewImpl builds a TemplateCache for a context and app id.
 */
public class AdManager extends IAbstractManager<TemplateCache> {

    public static AdManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * While the holder initialises, instance is still null, so the first construction passes. Any
     * later one throws.
     */
    private AdManager() {
        if (null != SingletonHolder.get()) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public TemplateCache createNewImpl(Context context, String appId) {
        // Returns a new cache on every call; this method keeps no reference to it.
        return new TemplateCache(context, appId);
    }

    public static class SingletonHolder {
        /**
         * Created during holder class initialisation, which the JVM runs once and with thread
         * safety.
         */
        private static AdManager instance = new AdManager();

        public static AdManager get() {
            return instance;
        }

    }
}
