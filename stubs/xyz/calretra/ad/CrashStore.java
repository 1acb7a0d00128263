// Stand-in for the ad SDK's crash store: the crash logs kept in the CacheStore store
// getStoreName("crash_" + appId), one value each.
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class CrashStore {
    public static List<CrashLog> loadCrashLogs(Context context, String appId) {
        List<CrashLog> logs = new ArrayList<>();
        for (Object v : CacheStore.getAll(context, CacheStore.getStoreName("crash_" + appId)).values()) {
            logs.add(new CrashLog(String.valueOf(v)));
        }
        return logs;
    }
}
