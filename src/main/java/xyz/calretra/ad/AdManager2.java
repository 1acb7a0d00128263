package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Singleton whose createNewImpl builds a TemplateCache for a context and app id.
 */
public class AdManager2 extends IAbstractManager<TemplateCache> {

    public static AdManager2 getInstance() {
        return SingletonHolder.get();
    }

    /**
     * While the holder initialises, instance is still null, so the first construction passes. Any
     * later one throws.
     */
    private AdManager2() {
        if (null != SingletonHolder.get()) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public TemplateCache createNewImpl(Context context, String appId) {
        return new TemplateCache(context, appId);
    }

    public static class SingletonHolder {
        private static AdManager2 instance = new AdManager2();

        public static AdManager2 get() {
            return instance;
        }

    }
}
