// Stand-in for the ad SDK's state manager: one AdStateHolder per key.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdStateHolderProvider extends IAbstractManager<AdStateHolder> {
    private static final AdStateHolderProvider INSTANCE = new AdStateHolderProvider();

    public static AdStateHolderProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public AdStateHolder createNewImpl(Context context, String key) {
        return new AdStateHolder(context, key);
    }
}
