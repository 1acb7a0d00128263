/*
 * Singleton manager that supplies an EventReporter as the event handler for a given context and
 * app id. Its only instance is created eagerly when SingletonHolder is first initialized.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class SdkManager extends IAbstractManager<AdEventHandler> {

    public static SdkManager getInstance() {
        return SingletonHolder.get();
    }

    private SdkManager() {
        // During the holder's static initialization get() still returns null, so the first
        // construction passes; any later construction throws.
        if (null != SingletonHolder.get()) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public AdEventHandler createNewImpl(Context context, String appId) {
        return new EventReporter(context, appId);
    }

    public static class SingletonHolder {
        private static SdkManager instance = new SdkManager();

        public static SdkManager get() {
            return instance;
        }

    }
}
