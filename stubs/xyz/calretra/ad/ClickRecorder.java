// Stand-in for the ad SDK's click recorder: keeps the last click time per slot.
package xyz.calretra.ad;

import android.content.Context;

public final class ClickRecorder {
    public static void record(Context context, AdConfig config, long timeMillis) {
        CacheStore.putString(context, CacheStore.getStoreName(config.getApiKey()), "click_" + config.getSpaceID(), "" + timeMillis);
    }
}
