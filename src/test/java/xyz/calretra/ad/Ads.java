/*
 * Test helper that builds one NativeAdWrapper from a template saved into a TemplateCache and a bid
 * parsed from JSON, then logs every publisher callback in call order. reportTo optionally points
 * event reports at a local HTTP server, and reported polls what arrived. find looks up rendered
 * template elements by their uid.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;

/** Test helper: one ad from a seeded template (its own api key), the publisher callbacks it got, report paths. */
class Ads implements IAdListener, INativeRenderListener, INativeExpressListener, INativeInteractiveListener {
    /**
     * Never reset, so keys stay distinct across every Ads built in the JVM.
     */
    static int seq;
    final String key = "key" + (++seq);
    final AdConfig config;
    final AdRequestState state;
    final NativeAdWrapper ad;
    final List<String> log = new ArrayList<>();
    /**
     * TreeSet keeps paths sorted and without duplicates, so reported gives a stable string. Access
     * is locked because the server writes from its own thread.
     */
    final Set<String> reports = new TreeSet<>();
    /**
     * Set by renderSuccess; null until the ad renders.
     */
    View view;

    Ads(Context context, AdType type, float w, float h, String nodes, String display) throws Exception {
        config = new AdConfig(key, "space", type, 1, 3000, w, h);
        state = new AdRequestState(config);
        // A null nodes saves no template for id t. Parsing and serialising turns the relaxed
        // single-quoted test JSON into strict JSON before it is stored.
        if (nodes != null) new TemplateCache(context, key).saveTemplate(type, "t", new org.json.JSONArray(nodes).toString());
        BidModel bid = new BidModel();
        // A null display makes media null, so the bid carries no ad. Otherwise the display names
        // template t and adds the given fields.
        bid.fromJson(new JSONObject("{'ecpm':12.9,'media':" + (display == null ? "null"
                : "{'ad':{'display':{'template':{'id':'t'}," + display + "}}}") + "}"));
        ad = new NativeAdWrapper(context, bid, config, state);
    }

    /** Seeds the SDK config with report URLs for the codes, served by a local server, and starts the reporter. */
    Ads reportTo(Context context, String... codes) throws Exception {
        // Port 0 lets the system pick a free port, read back below for the URLs.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Stores the path without its leading slash, e.g. /601 becomes 601.
            synchronized (reports) { reports.add(ex.getRequestURI().getPath().substring(1)); }
            // -1 means no response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        http.start();
        StringBuilder events = new StringBuilder();
        // Each code adds ",{...}", and substring(1) below drops the first comma. That means codes
        // must not be empty, since substring(1) on empty text throws.
        for (String c : codes) events.append(",{'eventCode':'").append(c).append("','url':'http://127.0.0.1:")
                .append(http.getAddress().getPort()).append('/').append(c).append("'}");
        CacheStore.putString(context, CacheStore.getStoreName(key), "asnpConfig",
                new JSONObject("{'bidId':'b','reportConfig':{'events':[" + events.substring(1) + "]}}").toString());
        // Runs after the config is written, so this key's SDK implementation finds the report
        // events in place.
        SdkManager.getInstance().getOrCreateImplement(context, key).onAdEvent();
        return this;
    }

    String reported(int count) throws InterruptedException {
        // Polls every 50 ms, at most 100 times, about 5 s, and returns whatever arrived even if
        // fewer than count.
        for (int i = 0; i < 100 && reports.size() < count; i++) Thread.sleep(50);
        synchronized (reports) { return String.join(",", reports); }
    }

    Ads render() {
        // Listeners are set before renderAdView so callbacks raised while rendering are logged.
        ad.setExpressListener(this);
        ad.setInteractiveListener(this);
        ad.renderAdView(this);
        return this;
    }

    View find(String uid) {
        // Searches from the express view, so it finds nothing before rendering has built it.
        return find(ad.getExpressView(), uid);
    }

    /**
     * Depth-first search by scope view id; the first match in child order wins, and null if none
     * matches.
     */
    private static View find(View v, String uid) {
        if (v instanceof AdViewElement && uid.equals(((AdViewElement) v).getScopeViewID())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), uid);
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * Keeps the rendered view so tests can attach it and later check that close detached it.
     */
    @Override public void renderSuccess(View view) { this.view = view; log.add("renderSuccess"); }
    @Override public void renderFailed() { log.add("renderFailed"); }
    @Override public void onAdClosed() { log.add("closed"); }
    @Override public void onAdExposure() { log.add("exposure"); }
    @Override public void onAdShown() { log.add("shown"); }
    @Override public void onAdClicked() { log.add("clicked"); }
    @Override public void onAdLoadFailed(int code, String message) { log.add("failed " + code); }
    @Override public void onAdLoaded() { log.add("loaded"); }
    @Override public void onRenderSuccess() { log.add("rendered"); }
}
