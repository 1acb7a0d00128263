/*
 * Process-wide holder that hands out AdDbHelper instances through the base manager's
 * getOrCreateImplement, building each one with createNewImpl from the given context and apiKey.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdDbHelperProvider extends IAbstractManager<AdDbHelper> {
    private static class SingletonHolder {
        private static AdDbHelperProvider instance = new AdDbHelperProvider();

        public static AdDbHelperProvider getInstance() {
            return instance;
        }
    }

    public static AdDbHelperProvider getInstance() {
        return AdDbHelperProvider.SingletonHolder.getInstance();
    }

    private AdDbHelperProvider() {
        // While SingletonHolder is initializing, its field is still null, so the first
        // construction passes; any later construction throws.
        if (AdDbHelperProvider.SingletonHolder.getInstance() != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public AdDbHelper createNewImpl(Context context, String apiKey) {
        return new AdDbHelper(context, apiKey);
    }
}
