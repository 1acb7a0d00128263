// Stand-in for the ad SDK's key-value store: SharedPreferences per store name.
package xyz.calretra.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class CacheStore {
    private static SharedPreferences prefs(Context context, String store) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String store, String key, String value) {
        prefs(context, store).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String store, String key, String defValue) {
        return prefs(context, store).getString(key, defValue);
    }

    public static Map<String, ?> getAll(Context context, String store) {
        return prefs(context, store).getAll();
    }

    public static String getStoreName(String key) {
        return "ad_sdk_" + key;
    }
}
