// Stand-in for the ad SDK's per-key interaction state: whether an interaction is cooling off.
package xyz.calretra.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdManagerImpl {
    private final Map<String, Long> lastUsed = new HashMap<>();

    public AdManagerImpl(Context context, String appTag) {
    }

    public boolean isCooling(String coolingRule) {
        return "1".equals(coolingRule);
    }

    public synchronized boolean isCooling(String interactionId, long coolingPeriod) {
        long now = System.currentTimeMillis();
        Long last = lastUsed.put(interactionId, now);
        return last != null && now - last < coolingPeriod;
    }
}
