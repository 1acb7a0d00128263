/*
 * Eager singleton whose createNewImpl gives IAbstractManager a new AdManagerImpl for each context
 * and app tag.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class CoreAdManager extends IAbstractManager<AdManagerImpl> {

    public static CoreAdManager getInstance() {
        return CoreAdManagerHolder.getInstance();
    }

    /**
     * The holder's static initializer runs this while its field is still null, so the first
     * construction passes and any later one throws.
     */
    private CoreAdManager() {
        if (CoreAdManagerHolder.getInstance() != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public AdManagerImpl createNewImpl(Context context, String appTag) {
        return new AdManagerImpl(context, appTag);
    }


    public static class CoreAdManagerHolder {

        private static CoreAdManager instance = new CoreAdManager();

        public static CoreAdManager getInstance() {
            return instance;
        }


    }
}
