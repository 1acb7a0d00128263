// Stand-in for the ad SDK's response cache manager: one AdTracker per key.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdTrackerProvider extends IAbstractManager<AdTracker> {
    private static final AdTrackerProvider INSTANCE = new AdTrackerProvider();

    public static AdTrackerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public AdTracker createNewImpl(Context context, String key) {
        return new AdTracker(context, key);
    }
}
