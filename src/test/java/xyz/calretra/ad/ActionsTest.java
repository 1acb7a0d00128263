/*
 * Tests how the ad SDK picks and runs actions bound to template elements. Each ad comes from the
 * Ads helper, usually with a two-node template in which node 2 sits inside node 1 and carries the
 * action under test. The ad is rendered, attached to a parent so a close can detach it, and its
 * node 2 is clicked. Results are read from the helper's callback log, started intents, dialogs and
 * reported paths.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Node 1 is the layer, and node 2 is its child bound to click with the given execution. link
     * becomes the native display's link object.
     */
    private Ads shown(AdType type, String execution, String link) throws Exception {
        Ads a = new Ads(activity, type, 300, 200, "[{uid:'1',layer:1},{uid:'2',superView:'1',bindEvent:'click',execution:'"
                + execution + "'}]", "'native':{'link':" + link + "}");
        // The throwaway FrameLayout gives the view a parent, so removal on close can be observed.
        new FrameLayout(activity).addView(a.render().view);
        return a;
    }

    @Test
    public void factoryPicksNamedActionsThenLinkType() {
        // Named executions map to their own classes, while click picks by level: 0 deeplink, 1
        // image, 2 the publisher click listener. Level 3 or an empty name gives null.
        assertTrue(AdActionFactory.createAction("close", 0) instanceof AdCloseListener);
        assertTrue(AdActionFactory.createAction("voiceswitch", 0) instanceof VoiceSwitchAction);
        assertTrue(AdActionFactory.createAction("complain", 0) instanceof ComplainHandler);
        assertTrue(AdActionFactory.createAction("downloadInfo", 0) instanceof DownloadInfoAction);
        assertTrue(AdActionFactory.createAction("click", 0) instanceof DeeplinkAction);
        assertTrue(AdActionFactory.createAction("click", 1) instanceof ImageAction);
        assertTrue(AdActionFactory.createAction("click", 2) instanceof AdClickListener);
        assertNull(AdActionFactory.createAction("click", 3));
        assertNull(AdActionFactory.createAction("", 2));
    }

    @Test
    public void closeRemovesTheAdAndTellsTheListener() throws Exception {
        Ads a = shown(AdType.NATIVE, "close", "{}");
        // Clicking the close node detaches the ad view and reports closed after renderSuccess.
        a.find("2").performClick();
        assertNull(a.view.getParent());
        assertEquals("[renderSuccess, closed]", a.log.toString());
    }

    @Test
    public void clickReachesThePublisherAndClosesASplash() throws Exception {
        // A one-node template, delivered through a slot ad's presenter instead of render(), so the
        // publisher sees loaded and rendered before the click.
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, "[{uid:'1',bindEvent:'click',execution:'click'}]", "'native':{'link':{actionLevel:2}}");
        // Double-brace style: an anonymous subclass whose initializer wires the presenter to a and
        // feeds it the ad as if it came from a response.
        new BiddableAdTest.SlotAd(activity, a.config) {{
            adPresenter.setListener(a);
            adPresenter.onAdResponse(Collections.singletonList(a.ad));
        }};
        a.find("1").performClick();
        assertEquals("[loaded, rendered, clicked]", a.log.toString());
        // As a splash, the same click also closes the ad.
        Ads splash = shown(AdType.SPLASH, "click", "{actionLevel:2}");
        splash.find("2").performClick();
        assertNull(splash.view.getParent());
        assertEquals("[renderSuccess, clicked, closed]", splash.log.toString());
    }

    @Test
    public void deeplinkOpensTheAppWhenItResolvesElseTheLandingUrl() throws Exception {
        String link = "{actionLevel:0,deeplink:'app://open',landingUrl:'https://landing.invalid/x'}";
        shown(AdType.NATIVE, "click", link).find("2").performClick();
        assertEquals("https://landing.invalid/x", shadowOf(activity).getNextStartedActivity().getDataString());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app";
        info.activityInfo.name = "app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://open")), info);
        shown(AdType.NATIVE, "click", link).find("2").performClick();
        assertEquals("app://open", shadowOf(activity).getNextStartedActivity().getDataString());
        // Each click started only one activity, so the queue is now empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void complainShowsTheDialogAndAConfirmedOptionReportsAndCloses() throws Exception {
        // A report URL for event code 601 is seeded before the click.
        Ads a = shown(AdType.NATIVE, "complain", "{}").reportTo(activity, "601");
        a.find("2").performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Takes the child at index 1 of the dialog's first content child as the option to pick.
        TextView option = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        option.performClick();
        String text = option.getText().toString();
        // The chosen option's text is recorded on the container view and on the request state.
        assertEquals(text, ((AdContainerView) a.view).getComplainBy());
        assertEquals(text, a.state.getAdSource());
        assertNull(a.view.getParent());
        assertEquals("[renderSuccess, closed]", a.log.toString());
        // Waits for the local server to get one hit, on path 601.
        assertEquals("601", a.reported(1));
    }
}
