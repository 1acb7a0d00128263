/*
 * Robolectric tests of ad views and helpers: window focus on a rendered container, the logo view's
 * icon and title, the mute icon following a VideoView, text view titles, the two comparators, and
 * AnimatorHelper's repeat and pause. The main looper runs paused, so posted work such as the
 * monitor's visibility check or animation frames only happens when a test calls idle. The helper
 * focus fakes focus changes, and icon reads which drawable resource an ImageView shows.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own activity, already
     * taken through create, start and resume and made visible.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due in that
     * time, including delayed reposts.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Calls ViewTreeObserver's hidden dispatchOnWindowFocusChange by reflection; this notifies the
     * tree's window focus listeners without the window really gaining or losing focus.
     */
    private static void focus(View v, boolean hasFocus) {
        ReflectionHelpers.callInstanceMethod(v.getViewTreeObserver(), "dispatchOnWindowFocusChange", ClassParameter.from(boolean.class, hasFocus));
    }

    @Test
    public void containerWindowFocusReachesItsChildrenAndMonitor() throws Exception {
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, RenderTest.TREE, "'native':{}").render();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(a.view);
        idle(500);
        AdMonitorImpl monitor = (AdMonitorImpl) ((AdContainerView) a.view).getMonitor();
        View root = a.find("1");
        assertEquals(View.VISIBLE + " 1", root.getVisibility() + " " + monitor.getType());
        focus(a.view, false);
        // In the monitor stub only stopMonitor puts type back to 0, so losing focus must both hide
        // the root view and stop the monitor.
        assertEquals(View.INVISIBLE + " 0", root.getVisibility() + " " + monitor.getType());
        focus(a.view, true);
        // The stub sets type back to 1 only from a check posted by startMonitor, so the looper has
        // to run before the assertion.
        idle(500);
        assertEquals(View.VISIBLE + " 1", root.getVisibility() + " " + monitor.getType());
    }

    private AdLogoView logo(String node) throws Exception {
        AdLogoView view = new AdLogoView(activity);
        view.bindRender(new RenderModel(node));
        view.setListener(null);
        return view;
    }

    /**
     * Robolectric records the resource id each drawable was created from; this returns it for the
     * ImageView's current drawable.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logoViewShowsTheLogoWithTheTitleBesideItElseThePlaceholder() throws Exception {
        AdLogoView titled = logo("{uid:'l',title:'Ad',logo:'https://logo.invalid/l.png'}");
        assertEquals(2, titled.getChildCount());
        // The placeholder resource is expected even though a logo URL is given; the URL's host
        // ends in .invalid, a reserved name that never resolves.
        assertEquals(R.drawable.asnp_ad_logo, icon((ImageView) titled.getChildAt(0)));
        TextView title = (TextView) titled.getChildAt(1);
        assertEquals("Ad", title.getText().toString());
        assertEquals(R.id.asnp_logo, ((RelativeLayout.LayoutParams) title.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
        AdLogoView bare = logo("{uid:'l'}");
        assertEquals(1, bare.getChildCount());
        assertEquals(R.drawable.asnp_ad_logo, icon((ImageView) bare.getChildAt(0)));
    }

    @Test
    public void muteIconFollowsTheVideoView() {
        AdContainerView root = new AdContainerView(activity, "k");
        FrameLayout holder = new FrameLayout(activity);
        VideoView video = new VideoView(activity);
        holder.addView(video);
        root.addView(holder);
        MuteToggleView mute = new MuteToggleView(activity);
        root.addView(mute);
        // The VideoView sits inside an extra FrameLayout under the express root, so the mute view
        // must find it among nested children.
        mute.setExpressRoot(root);
        mute.setListener(null);
        mute.attachVoiceListener();
        video.setMute(true);
        assertEquals(R.drawable.asnp_voice_off, icon(mute));
        video.setMute(false);
        assertEquals(R.drawable.asnp_voice_on, icon(mute));
    }

    @Test
    public void textViewsShowTheirTitles() throws Exception {
        RenderTextView text = new RenderTextView(activity);
        text.bindRender(new RenderModel("{title:'Open'}"));
        assertEquals("Open", text.getText().toString());
        DownloadTextView download = new DownloadTextView(activity);
        download.bindRender(new RenderModel("{statusTitle:{download:{title:'Install'},normal:{title:'Details'}}}"));
        // Until download rendering is on, the normal status title shows; the test calls
        // refreshText after setRenderWithDownload before expecting the download title.
        assertEquals("Details", download.getText().toString());
        download.setRenderWithDownload(true);
        download.refreshText();
        assertEquals("Install", download.getText().toString());
    }

    @Test
    public void comparatorsOrderPrioritiesNumericallyAndModelsByLevelThenIndex() throws Exception {
        List<PriorityItem> nodes = new ArrayList<>();
        for (String uid : new String[]{"10", "9", "2"}) {
            nodes.add(new ViewNode(new InteractiveAdView(activity), new RenderModel("{uid:'" + uid + "'}"), new HashMap<>()));
        }
        nodes.sort(Comparators.priorityComparator());
        // Priorities come from the uids and compare as numbers; compared as strings, 10 would sort
        // before 2 and 9.
        assertEquals("2 9 10", nodes.get(0).getPriority() + " " + nodes.get(1).getPriority() + " " + nodes.get(2).getPriority());
        RenderModel a = new RenderModel("{uid:'a',layer:2,index:'0'}");
        RenderModel b = new RenderModel("{uid:'b',layer:1,index:'7'}");
        RenderModel c = new RenderModel("{uid:'c',layer:1,index:'5'}");
        List<RenderModel> models = new ArrayList<>(Arrays.asList(a, b, c));
        models.sort(Comparators.renderComparator());
        // Layer decides first, so a with layer 2 goes last despite index 0; c and b share layer 1
        // and order by index, 5 before 7.
        assertEquals(Arrays.asList(c, b, a), models);
    }

    static class Counting extends AnimatorHelper {
        final List<String> log = new ArrayList<>();
        int updates;

        Counting() {
            super(0, 10, 100);
        }

        @Override public void onAnimationUpdate(ValueAnimator animator) { updates++; }
        @Override public void onAnimationStart(Animator animator) { log.add("start"); }
        @Override public void onAnimationEnd(Animator animator) { log.add("end"); }
        @Override public void onAnimationRepeat(Animator animator) { log.add("repeat"); }
    }

    @Test
    public void animatorHelperRunsPausesAndRepeats() {
        Counting repeating = new Counting();
        // One repeat in RESTART mode gives exactly one onAnimationRepeat between start and end
        // once 1000 ms have run.
        repeating.setRepeat(1, ValueAnimator.RESTART);
        repeating.start();
        idle(1000);
        assertEquals("[start, repeat, end]", repeating.log.toString());
        Counting paused = new Counting();
        paused.start();
        paused.pause();
        int updates = paused.updates;
        idle(1000);
        assertEquals("[start]", paused.log.toString());
        assertEquals(updates, paused.updates);
        // Calling start on the paused helper must resume it: the log shows no second start, only
        // the end after the looper runs.
        paused.start();
        idle(1000);
        assertEquals("[start, end]", paused.log.toString());
    }
}
