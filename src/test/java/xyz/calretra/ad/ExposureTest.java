/*
 * Checks exposure reporting for a rendered ad container and the rule checker that gates exposure
 * callbacks. The first test attaches the view to the activity content and advances the main looper
 * so that visibility checks run. The second test builds a ReportRuleChecker from display rules and
 * records which DisplayStateListener callbacks fire, in order.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

@RunWith(RobolectricTestRunner.class)
public class ExposureTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shownContainerReportsShownOnceAndExposureAtOnceWithoutARule() throws Exception {
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, RenderTest.TREE, "'native':{}").render();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(a.view);
        // Advancing the main looper by one second lets the posted visibility checks run, which
        // produces the shown and exposure entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[renderSuccess, shown, exposure]", a.log.toString());
        ((AdContainerView) a.view).pauseAd();
        ((AdContainerView) a.view).resumeAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Collections.frequency(a.log, "shown"));
    }

    /**
     * Wraps the rules JSON in a display model and marks the response time just before the exposure
     * action, so any interval is measured from that moment; returns the callbacks in the order
     * they fired.
     */
    private String check(String rules) throws Exception {
        ReportRuleChecker checker = new ReportRuleChecker();
        DisplayModel display = new DisplayModel();
        display.fromJson(new JSONObject("{report:{rules:" + rules + "}}"));
        checker.onDisplay(display);
        AdRequestState state = new AdRequestState(new AdConfig("k", "s", AdType.NATIVE, 1, 0, 0, 0));
        state.markResponseTime();
        List<String> calls = new ArrayList<>();
        checker.onAdAction(AdInteractionType.AD_EXPOSURE, state, new AdDisplayCallback.DisplayStateListener() {
            @Override public void onSuccess() { calls.add("success"); }
            @Override public void onFailure() { calls.add("failure"); }
        });
        return calls.toString();
    }

    @Test
    public void ruleCheckerWaitsForTheIntervalThenSamples() throws Exception {
        // A rule for another event code gives failure and then success. An exposure rule with a 60
        // s interval gives no callback, because the response time was just marked. Interval 0 with
        // sampleRate 100 gives failure, failure, success.
        assertEquals("[failure, success]", check("[{eventCode:9}]"));
        assertEquals("[]", check("[{eventCode:1,interval:60000}]"));
        assertEquals("[failure, failure, success]", check("[{eventCode:1,interval:0,sampleRate:100}]"));
    }
}
