/*
 * Checks the ad event reporter: nothing is sent until a stored config maps event codes to URLs.
 * After that, queued crash logs are posted as one batch to the code-100 URL, and later error
 * events go to the URL for their own code. A LocalServer records the POSTs, and LocalServer.await
 * idles the main looper until they arrive.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalServer server = new LocalServer();
    /**
     * A nanoTime suffix makes the store names and the SdkManager implementation unique to each
     * test instance, so config and crash entries from other tests cannot leak in.
     */
    private final String key = "report" + System.nanoTime();
    private final AdEventHandler reporter = SdkManager.getInstance().getOrCreateImplement(app, key);

    /**
     * Exists only to declare the IOException that the LocalServer field initializer can throw.
     */
    public EventReporterTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Stores the config under the key's store: code 100 points to /crash, code 203 to /fail, and
     * the config's bidId is "B".
     */
    private void storeConfig() {
        CacheStore.putString(app, CacheStore.getStoreName(key), "asnpConfig", "{\"bidId\":\"B\",\"reportConfig\":{\"events\":["
                + "{\"eventCode\":\"100\",\"url\":\"" + server.url("/crash") + "\"},{\"eventCode\":\"203\",\"url\":\"" + server.url("/fail") + "\"}]}}");
    }

    private AdRequestState state(String bidId) {
        AdRequestState state = new AdRequestState(new AdConfig(key, "S", AdType.NATIVE, 1, 0, 0, 0));
        state.setBidId(bidId);
        return state;
    }

    private JSONObject body(String path) throws Exception {
        String hit = server.hits("POST " + path).get(0);
        // Each hit is "METHOD uri body", so cutting at the first brace leaves only the JSON body.
        return new JSONObject(hit.substring(hit.indexOf('{')));
    }

    @Test
    public void configStartsTheQueueSendsCrashLogsInOneBatchAndRealtimeEvents() throws Exception {
        storeConfig();
        // Crash entries live in the store named after "crash_" plus the key; the two entries must
        // arrive together in a single POST whose events carry code 100.
        CacheStore.putString(app, CacheStore.getStoreName("crash_" + key), "c1", "crash one");
        CacheStore.putString(app, CacheStore.getStoreName("crash_" + key), "c2", "crash two");
        reporter.onAdEvent();
        LocalServer.await(() -> server.hits("POST /crash").size() == 1);
        JSONObject crash = body("/crash");
        assertEquals("B", crash.getString("bidId"));
        assertEquals(2, crash.getJSONArray("events").length());
        assertEquals("100", crash.getJSONArray("events").getJSONObject(1).getString("eventCode"));

        // A request failure goes to /fail and carries the state's own bid id, B9, rather than the
        // config's B.
        reporter.onAdError(EventReportCode.EVENT_REPORT_REQUEST_FAIL_CODE, state("B9"));
        LocalServer.await(() -> server.hits("POST /fail").size() == 1);
        assertEquals("B9", body("/fail").getString("bidId"));
        assertEquals(1, body("/fail").getJSONArray("events").length());
    }

    @Test
    public void eventsBeforeTheConfigGoOutWithTheHistoryOnceAConfigStartsIt() throws Exception {
        // The error and the first onAdEvent happen while no config is stored, so nothing is sent
        // yet. Once the config is stored, the next onAdEvent flushes the earlier event with its
        // bid id B1, and /crash stays empty because no crash entries exist.
        reporter.onAdError(EventReportCode.EVENT_REPORT_REQUEST_FAIL_CODE, state("B1"));
        reporter.onAdEvent();
        storeConfig();
        reporter.onAdEvent();
        LocalServer.await(() -> server.hits("POST /fail").size() == 1);
        assertEquals("B1", body("/fail").getString("bidId"));
        assertTrue(server.hits("POST /crash").isEmpty());
    }
}
