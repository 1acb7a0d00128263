/*
 * Robolectric tests of TemplateCache: a template saved as JSON under an ad type and key loads back
 * as RenderModel objects in the stored order. A key with nothing stored falls back to the type's
 * stored default, then to a built-in set, and listKeys reports the keys held for one type. The
 * helper defaults builds the config-style TemplateModel records that saveTemplates stores as a
 * type's default.
 */
package xyz.calretra.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.temp.TemplateModel;

@RunWith(RobolectricTestRunner.class)
public class TemplateCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The key carries System.nanoTime, so each test instance asks getOrCreateImplement for a key
     * no earlier instance used; the first listKeys test relies on it starting with nothing saved.
     */
    private final TemplateCache cache = AdManager.getInstance().getOrCreateImplement(app, "tpl" + System.nanoTime());

    private static List<String> uids(List<RenderModel> models) {
        List<String> uids = new ArrayList<>();
        for (RenderModel m : models) uids.add(m.getUid());
        return uids;
    }

    /**
     * Mimics a config entry: the type field is the enum's value string and the template field is
     * the JSON's UTF-8 bytes in standard Base64, which the cache must decode before it can parse
     * the models.
     */
    private static TemplateModel defaults(AdType type, String json) throws Exception {
        TemplateModel model = new TemplateModel();
        model.fromJson(new JSONObject().put("type", type.getValue()).put("template", Base64.getEncoder().encodeToString(json.getBytes(UTF_8))));
        return model;
    }

    @Test
    public void savedTemplateLoadsAsItsRenderModels() {
        cache.saveTemplate(AdType.NATIVE, "t1", "[{\"uid\":\"root\",\"layer\":1},{\"uid\":\"title\",\"superView\":\"root\",\"layer\":2}]");
        List<RenderModel> models = cache.loadModels(AdType.NATIVE, "t1");
        assertEquals(Arrays.asList("root", "title"), uids(models));
        assertEquals("root", models.get(1).getSuperView());
        // The JSON field layer surfaces as the model's level.
        assertEquals(2, models.get(1).getLevel());
    }

    @Test
    public void missingKeyFallsBackToTheStoredDefaultThenToTheBuiltIn() throws Exception {
        // With nothing stored, NATIVE and SPLASH still load a non-empty built-in set, while BANNER
        // and VIDEO yield null rather than an empty list.
        List<RenderModel> builtIn = cache.loadModels(AdType.NATIVE, "none");
        assertFalse(builtIn.isEmpty());
        assertFalse(cache.loadModels(AdType.SPLASH, "none").isEmpty());
        assertNull(cache.loadModels(AdType.BANNER, "none"));
        assertNull(cache.loadModels(AdType.VIDEO, "none"));

        cache.saveTemplates(Arrays.asList(defaults(AdType.NATIVE, "[{\"uid\":\"d\"}]"), defaults(AdType.BANNER, "[{\"uid\":\"b\"}]")));
        assertEquals(Arrays.asList("d"), uids(cache.loadModels(AdType.NATIVE, "none")));
        assertEquals(Arrays.asList("b"), uids(cache.loadModels(AdType.BANNER, "none")));
        // Without a key only the built-in is tried.
        assertEquals(uids(builtIn), uids(cache.loadModels(AdType.NATIVE, "")));
    }

    @Test
    public void listKeysListsWhatIsStoredPerType() throws Exception {
        assertTrue(cache.listKeys(AdType.NATIVE).isEmpty());
        cache.saveTemplate(AdType.NATIVE, "t1", "[]");
        cache.saveTemplate(AdType.NATIVE, "t2", "[]");
        // A type's default is listed under the key default, beside t1 and t2; the SPLASH save
        // below must not show up in the NATIVE list.
        cache.saveTemplates(Arrays.asList(defaults(AdType.NATIVE, "[]")));
        cache.saveTemplate(AdType.SPLASH, "s1", "[]");
        assertEquals(new HashSet<>(Arrays.asList("t1", "t2", "default")), new HashSet<>(cache.listKeys(AdType.NATIVE)));
    }
}
