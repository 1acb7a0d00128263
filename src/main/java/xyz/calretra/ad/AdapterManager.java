/*
 * Eager singleton whose createNewImpl gives IAbstractManager a new AdapterImpl, typed as
 * ApiRequester, for each context and app tag.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdapterManager extends IAbstractManager<ApiRequester> {

    public static AdapterManager getInstance() {
        return AdapterManagerHolder.getInstance();
    }

    /**
     * The holder's static initializer runs this while its field is still null, so the first
     * construction passes and any later one throws.
     */
    private AdapterManager() {
        if (AdapterManagerHolder.getInstance() != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public ApiRequester createNewImpl(Context context, String appTag) {
        return new AdapterImpl(context, appTag);
    }

    public static class AdapterManagerHolder {

        private static AdapterManager instance = new AdapterManager();

        public static AdapterManager getInstance() {
            return instance;
        }

    }
}
