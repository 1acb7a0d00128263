/*
 * Checks that a container-backed biddable ad accepts a preloaded response, renders it into a
 * container the caller supplies, and passes bidding results and activity lifecycle calls on to the
 * rendered item. Each test builds an Ads fixture and feeds its single ad straight into the
 * presenter through `loaded`. It then drives the public slot methods and reads the fixture's log
 * and state back.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xyz.calretra.ad.publish.ad.IAdListener;

@RunWith(RobolectricTestRunner.class)
public class BiddableAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Minimal concrete subclass that lets the generic ContainerBiddableAd be built with plain
     * AdConfig and IAdListener types; it adds no behaviour, so whatever the tests see comes from
     * the base class.
     */
    static class SlotAd extends ContainerBiddableAd<AdConfig, IAdListener> {
        SlotAd(Activity context, AdConfig config) {
            super(context, config);
        }
    }

    /**
     * Sets the fixture as the presenter's listener before handing it the one-ad response, so the
     * "loaded" callback lands in a.log; with the calls in the other order that entry would be
     * missing from every expected log.
     */
    private SlotAd loaded(Ads a) {
        SlotAd slot = new SlotAd(activity, a.config);
        slot.adPresenter.setListener(a);
        slot.adPresenter.onAdResponse(Collections.singletonList(a.ad));
        return slot;
    }

    @Test
    public void showAdAddsTheRenderedViewToAVisibleContainer() throws Exception {
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, RenderTest.TREE, "'native':{}");
        SlotAd slot = loaded(a);
        FrameLayout box = new FrameLayout(activity);
        slot.setAdContainer(box);
        slot.showAd(activity);
        assertEquals("[loaded, rendered]", a.log.toString());
        assertSame(a.ad.getExpressView(), box.getChildAt(0));
    }

    @Test
    public void hiddenOrMissingContainerIsNotReadyToShow() throws Exception {
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, RenderTest.TREE, "'native':{}");
        SlotAd slot = loaded(a);
        // The first showAd runs with no container set, and the test expects error 2002 for it.
        slot.showAd(activity);
        FrameLayout box = new FrameLayout(activity);
        // A GONE container is also treated as not ready, which gives a second 2002 and leaves the
        // box with no children.
        box.setVisibility(View.GONE);
        slot.setAdContainer(box);
        slot.showAd(activity);
        assertEquals("[loaded, rendered, failed 2002, failed 2002]", a.log.toString());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void biddingPauseResumeAndDestroyReachTheItemAndContainer() throws Exception {
        Ads a = new Ads(activity, AdType.NATIVE, 300, 200, RenderTest.TREE, "'native':{}");
        SlotAd slot = loaded(a);
        // The test expects the loaded ad to report an ECPM of 12.
        assertEquals(12, slot.getECPM());
        Map<String, String> bid = new HashMap<>();
        bid.put("winPrice", "7");
        slot.notifyBidWin(bid);
        // The bid result is read back through the state's placement and template ids: the price
        // followed by 1 after a win, and the price followed by 0 after a loss.
        assertEquals("7 1", a.state.getPlacementId() + " " + a.state.getTemplateId());
        bid.put("winPrice", "9");
        slot.notifyBidLose(bid);
        assertEquals("9 0", a.state.getPlacementId() + " " + a.state.getTemplateId());
        // uid "1" is the root of RenderTest.TREE, so pause, resume and destroy are all checked on
        // the top rendered view.
        BaseRenderView root = (BaseRenderView) a.find("1");
        slot.onActivityPause();
        assertEquals(View.INVISIBLE, root.getVisibility());
        slot.onActivityResume();
        assertEquals(View.VISIBLE, root.getVisibility());
        slot.destroyAd();
        assertNull(root.listener);
    }
}
