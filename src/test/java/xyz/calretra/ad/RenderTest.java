/*
 * Checks that a bid's render models become a view tree inside a sized container, and that a bid
 * missing its media or its models fails. Views are looked up by uid through the fixture. TREE,
 * which the other tests share, makes uid 1 the root and uids 2 and 3 its children.
 */
package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.calretra.common.v2.dev.info.ScreenUtil;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
    /**
     * The children are listed as uid 3 (layer 2) before uid 2 (layer 1), yet the test expects 2 at
     * index 0 and 3 at index 1, so children are ordered by layer, not by listing order.
     */
    static final String TREE = "[{uid:'1',superView:'none',layer:1},{uid:'3',superView:'1',layer:2},{uid:'2',superView:'1',layer:1}]";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rendersOneViewPerModelWithChildrenUnderParents() throws Exception {
        // Report codes 300, 301 and 302 are supplied, and after a successful render reported(2) is
        // expected to give 300 and 301.
        Ads a = new Ads(context, AdType.NATIVE, 300, 200, TREE, "'native':{}").reportTo(context, "300", "301", "302").render();
        assertEquals("[renderSuccess]", a.log.toString());
        ViewGroup container = (ViewGroup) a.view;
        assertSame(container, a.ad.getExpressView());
        assertEquals(1, container.getChildCount());
        ViewGroup root = (ViewGroup) a.find("1");
        assertSame(root, container.getChildAt(0));
        assertSame(a.find("2"), root.getChildAt(0));
        assertSame(a.find("3"), root.getChildAt(1));
        // The fixture's 300 × 200 size becomes the container's layout params.
        assertEquals(300, container.getLayoutParams().width);
        assertEquals(200, container.getLayoutParams().height);
        assertEquals("300,301", a.reported(2));
    }

    @Test
    public void splashFillsTheScreenForANonPositiveSize() throws Exception {
        // For a splash ad, a width of 0 and a height of -1 both fall back to the full screen size.
        ViewGroup container = (ViewGroup) new Ads(context, AdType.SPLASH, 0, -1, TREE, "'native':{}").render().view;
        assertEquals(ScreenUtil.getScreenWidth(context), container.getLayoutParams().width);
        assertEquals(ScreenUtil.getScreenHeight(context), container.getLayoutParams().height);
    }

    @Test
    public void bidWithoutMediaOrWithoutRenderModelsFails() throws Exception {
        // A null media block and a null model list each produce a single renderFailed and nothing
        // else.
        Ads noMedia = new Ads(context, AdType.NATIVE, 300, 200, TREE, null).render();
        Ads noModels = new Ads(context, AdType.BANNER, 300, 200, null, "'native':{}").render();
        assertEquals("[renderFailed]", noMedia.log.toString());
        assertEquals("[renderFailed]", noModels.log.toString());
    }
}
