// Stand-in for the ad SDK's request builder: the ad request body, a BidRequest JSON
// with "id" (session id) and "imp" [AdRequestInfo with the slot's tagid].
package xyz.calretra.ad;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.ad.publish.ASNPInitConfig;

public class HttpRequestBuilder {
    private final Context context;
    private String body;

    public HttpRequestBuilder(Context context, String key) {
        this.context = context;
    }

    public void prepare(AdConfig config, ASNPInitConfig initConfig, AdType adType, AdRequestState state) {
        AppInfo app = new AppInfo();
        app.setBundle(context.getPackageName());
        if (initConfig != null) app.setAppId(initConfig.getAppId());
        AdRequestInfo imp = new AdRequestInfo();
        imp.setTagId(config.getSpaceID());
        BidRequest request = new BidRequest();
        request.setApp(app);
        request.setDevice(new DeviceInfo());
        request.setRegs(new RegsInfo());
        request.setExt(new ExtInfo());
        JSONObject json = request.toJson();
        try {
            json.put("id", state.getSessionId()).put("imp", new JSONArray().put(imp.toJson()));
        } catch (JSONException ignored) {
        }
        body = json.toString();
    }

    public String build() {
        return body;
    }
}
