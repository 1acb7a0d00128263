// Stand-in for the ad SDK's ad response cache: per space in memory and in the database.
package xyz.calretra.ad;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;

public class AdTracker {
    private final Map<String, AdResponseModel> memory = new ConcurrentHashMap<>();
    private final AdDbHelper dbHelper;

    public AdTracker(Context context, String key) {
        dbHelper = AdDbHelperProvider.getInstance().getOrCreateImplement(context, key);
    }

    public AdResponseModel getCachedResponse(String spaceId) {
        return memory.get(spaceId);
    }

    public void cacheResponse(String spaceId, AdResponseModel response) {
        memory.put(spaceId, response);
    }

    public AdvertisingDBModel queryRecord(String appId, String spaceId) {
        List list = dbHelper.query(AdvertisingDBModel.class, dbHelper.whereEquals("appId") + " AND " + dbHelper.whereEquals("spaceId"),
                new String[]{appId, spaceId}, null, 1);
        return list != null && !list.isEmpty() ? (AdvertisingDBModel) list.get(0) : null;
    }

    public void saveResponse(String appId, String spaceId, AdResponseModel response) {
        AdvertisingDBModel record = new AdvertisingDBModel();
        record.setAppId(appId);
        record.setSpaceId(spaceId);
        record.setContent(response.toJson().toString());
        dbHelper.insert(record);
    }

    public void releaseRecord(AdvertisingDBModel record) {
    }
}
