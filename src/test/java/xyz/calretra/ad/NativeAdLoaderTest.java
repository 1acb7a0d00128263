/*
 * Tests NativeAdLoader end to end against a LocalServer. A config stored for the key points ad
 * requests and report events 201 to 203 at the server. Ad responses are base64 envelopes, and
 * results reach a NativeAdLoadListener. The tests cover the seat data on loaded bids, how failures
 * map to errors, the cache strategy, and macro filling on the win and loss URLs.
 */
package xyz.calretra.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalServer server = new LocalServer();
    private final String key = "load" + System.nanoTime();

    public NativeAdLoaderTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Gives each of events 201, 202 and 203 its own /r/ URL, and adds a strategy for space S with
     * the given cacheSwitch and a timeout of 0. The config is stored, then pushed through
     * onAdEvent, and returned for ConfigResponseModel.
     */
    private String config(int cacheSwitch) {
        String events = "";
        for (String code : new String[]{"201", "202", "203"}) {
            events += (events.isEmpty() ? "" : ",") + "{\"eventCode\":\"" + code + "\",\"url\":\"" + server.url("/r/" + code) + "\"}";
        }
        String cfg = "{\"bidId\":\"B\",\"serverConfig\":{\"adUrl\":\"" + server.url("/ad") + "\"},\"reportConfig\":{\"events\":[" + events
                + "]},\"strategies\":[{\"spaceId\":\"S\",\"adCache\":{\"cacheSwitch\":" + cacheSwitch + ",\"timeout\":0}}]}";
        CacheStore.putString(app, CacheStore.getStoreName(key), "asnpConfig", cfg);
        SdkManager.getInstance().getOrCreateImplement(app, key).onAdEvent();
        return cfg;
    }

    /**
     * Builds the response shape the loader expects: success set to true and the payload
     * base64-encoded in data.
     */
    private static String envelope(String payload) {
        return "{\"success\":true,\"data\":\"" + Base64.getEncoder().encodeToString(payload.getBytes(UTF_8)) + "\"}";
    }

    /**
     * Returns two seats, each with the same bid, whose nurl and lurl carry the macros that
     * notifyBidWin and notifyBidLose fill in.
     */
    private String twoBids() {
        String bid = "{\"price\":9,\"ecpm\":9,\"nurl\":\"" + server.url("/win?p=__WIN_PRICE__&s=__SEC_HIGH_PRICE__&a=__ADN_ID__")
                + "\",\"lurl\":\"" + server.url("/lose?p=__WIN_PRICE__&r=__LOSE_REASON__&a=__ADN_ID__") + "\",\"media\":{\"ad\":{\"adId\":\"a1\"}}}";
        return envelope("{\"seatbid\":[{\"ext\":{\"seatId\":\"s1\",\"seatName\":\"Seat1\"},\"bid\":[" + bid + "]},"
                + "{\"ext\":{\"seatId\":\"s2\",\"seatName\":\"Seat2\"},\"bid\":[" + bid + "]}]}");
    }

    /**
     * Returns the first listener callback, which is either the list of ads or an AdError.
     * timeoutMs goes into the AdConfig, and the timeout test sets it to 200 ms against a 2000 ms
     * server delay.
     */
    private Object load(String loaderKey, String cfg, long timeoutMs) {
        List<Object> out = new ArrayList<>();
        NativeAdLoader loader = new NativeAdLoader(app, loaderKey, AdType.NATIVE);
        loader.setAdListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<NativeAdWrapper> ads) {
                out.add(ads);
            }

            @Override
            public void onAdError(AdError error) {
                out.add(error);
            }
        });
        AdConfig slot = new AdConfig(key, "S", AdType.NATIVE, 1, timeoutMs, 0, 0);
        // The load is started by handing the config and the state straight to onConfigLoaded.
        loader.onConfigLoaded(new ASNPInitConfig("app", null, false), new ConfigResponseModel(cfg), slot, new AdRequestState(slot));
        LocalServer.await(() -> !out.isEmpty());
        return out.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<NativeAdWrapper> loadAds(String loaderKey, String cfg) {
        // Uses a 3 s timeout; if the result is not a list, the assertion message prints the error
        // that came back.
        Object result = load(loaderKey, cfg, 3000);
        assertTrue(String.valueOf(result), result instanceof List);
        return (List<NativeAdWrapper>) result;
    }

    private static JSONObject bid(NativeAdWrapper ad) throws Exception {
        // Reads the wrapper's nativeAd field and then that object's bidModel field by reflection,
        // and turns the bid into JSON to check its seat fields.
        return ((BaseInfo) LocalServer.field(LocalServer.field(ad, "nativeAd"), "bidModel")).toJson();
    }

    @Test
    public void servedBidsLoadWithTheirSeatsAndTheRequestIsReported() throws Exception {
        String cfg = config(0);
        server.reply = twoBids();
        List<NativeAdWrapper> ads = loadAds(key, cfg);
        assertEquals(2, ads.size());
        assertEquals("s1", bid(ads.get(0)).getString("seatId"));
        assertEquals("Seat1", bid(ads.get(0)).getString("seatName"));
        assertEquals("Seat2", bid(ads.get(1)).getString("seatName"));
        // The request body carries the space id S as tagid.
        assertTrue(server.hits("POST /ad ").get(0).contains("\"tagid\":\"S\""));
        // A successful load is expected to report both code 201 and code 202 once.
        LocalServer.await(() -> server.hits("POST /r/201").size() == 1 && server.hits("POST /r/202").size() == 1);
    }

    @Test
    public void failuresGiveTheirErrorsAndAreReported() {
        String cfg = config(0);
        // An empty bid list gives no fill, and a payload of "[1]" that is not an object gives a
        // parse failure. A 500 status gives a request failure, and a 2 s delay against 200 ms
        // gives a timeout. All four are reported to /r/203, so four hits are expected.
        server.reply = envelope("{\"seatbid\":[{\"bid\":[]}]}");
        assertSame(AdError.ERROR_NO_FILL, load(key, cfg, 3000));
        server.reply = envelope("[1]");
        assertSame(AdError.ERROR_RESPONSE_PARSE_FAILED, load(key, cfg, 3000));
        server.status = 500;
        assertSame(AdError.ERROR_REQUEST_FAILED, load(key, cfg, 3000));
        server.status = 200;
        server.reply = twoBids();
        server.delayMs = 2000;
        assertSame(AdError.ERROR_REQUEST_TIME_OUT, load(key, cfg, 200));
        LocalServer.await(() -> server.hits("POST /r/203").size() == 4);
    }

    @Test
    public void cacheStrategyStoresTheResponseAndServesItWithTheServerGone() throws Exception {
        // cacheSwitch 1 turns on caching for space S.
        String cfg = config(1);
        server.reply = twoBids();
        assertEquals(2, loadAds(key, cfg).size());
        AdTracker tracker = AdTrackerProvider.getInstance().getOrCreateImplement(app, key);
        // The load itself answers the listener; a second request refills the caches.
        LocalServer.await(() -> server.hits("POST /ad").size() == 2 && tracker.getCachedResponse("S") != null);
        // The second load must wait until the cached record for app "app" and space S is in the
        // database.
        LocalServer.await(() -> tracker.queryRecord("app", "S") != null);
        // With the server stopped, this key's load can only be served from what was cached.
        server.stop();
        assertEquals(2, loadAds(key, cfg).size());
        // Another key has its own (empty) memory cache, so this one comes from the database.
        assertEquals("s2", bid(loadAds(key + "b", cfg).get(1)).getString("seatId"));
    }

    @Test
    public void bidResultsGoToTheWinAndLoseUrlsWithTheirMacros() {
        server.reply = twoBids();
        List<NativeAdWrapper> ads = loadAds(key, config(0));
        Map<String, String> win = new HashMap<>();
        win.put("winPrice", "12");
        win.put("secHighPrice", "11");
        win.put("adnId", "7");
        // winPrice 12, secHighPrice 11 and adnId 7 fill __WIN_PRICE__, __SEC_HIGH_PRICE__ and
        // __ADN_ID__ in the nurl, which is sent as a GET with an empty body.
        ads.get(0).getBidding().notifyBidWin(win);
        LocalServer.await(() -> server.hits("GET /win").size() == 1);
        assertEquals("GET /win?p=12&s=11&a=7 ", server.hits("GET /win").get(0));

        Map<String, String> lose = new HashMap<>();
        lose.put("winPrice", "15");
        lose.put("loseReason", "2");
        lose.put("adnId", "7");
        // The calls made with null maps must send nothing. Only the loss with a map reaches /lose,
        // and /win keeps its single hit from the first ad.
        ads.get(1).getBidding().notifyBidWin(null);
        ads.get(1).getBidding().notifyBidLose(null);
        ads.get(1).getBidding().notifyBidLose(lose);
        LocalServer.await(() -> server.hits("GET /lose").size() == 1);
        assertEquals("GET /lose?p=15&r=2&a=7 ", server.hits("GET /lose").get(0));
        assertEquals(1, server.hits("GET /win").size());
    }
}
