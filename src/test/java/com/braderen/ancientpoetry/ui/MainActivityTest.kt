/*
 * Robolectric tests of the main poem screen. Each test reaches it the way a user does, through
 * toMain from the splash and login helpers. The tests compare shown poems as title|author|content
 * strings against the raw JSON data. They also use MMKV and the started intents to check the saved
 * reading position and the opened links.
 */
package com.braderen.ancientpoetry.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.braderen.ancientpoetry.R
import com.braderen.baselib.base.BaseLibApp
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Runs [block] with System.exit refused, expecting it to try to exit. */
fun refuseExit(block: () -> Unit) {
    // The previous manager is restored in finally so later tests can exit normally.
    val old = System.getSecurityManager()
    // checkPermission allows everything, so only exit is refused; the thrown SecurityException is
    // what assertThrows then requires.
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(p: java.security.Permission) {}
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    })
    try {
        assertThrows(SecurityException::class.java) { block() }
    } finally {
        System.setSecurityManager(old)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs before every test because the SDK flag is static and would otherwise carry over from an
     * earlier test.
     */
    @Before
    fun setUp() = freshSdk()

    /**
     * A poem's fingerprint in the same title|author|content shape that the test builds from the
     * raw file.
     */
    private fun poem(a: Activity) = listOf(R.id.tvTitle, R.id.tvAuthor, R.id.tvContent).joinToString("|") { a.findViewById<TextView>(it).text }

    @Test
    fun poemsSeededShuffledAndPaged() {
        val a = toMain().get()
        // Reads the raw data file directly to get the full expected set of poems.
        val raw = JSONArray(a.resources.openRawResource(R.raw.data).reader().readText())
        // The author part is dynasty·author, matching how tvAuthor is expected to show it.
        val file = (0 until raw.length()).map { raw.getJSONObject(it).run { "${getString("title")}|${getString("dynasty")}·${getString("author")}|${getString("content")}" } }
        val shown = mutableListOf(poem(a))
        // At the first poem, Previous only shows a toast and keeps the same poem.
        click(a, R.id.tvPrevious)
        assertEquals("已经是第一首", ShadowToast.getTextOfLatestToast())
        assertEquals(shown[0], poem(a))
        // Pages through the remaining size - 1 poems and records each one.
        repeat(file.size - 1) { click(a, R.id.tvNext); shown += poem(a) }
        click(a, R.id.tvNext)
        assertEquals("已经是最后一首", ShadowToast.getTextOfLatestToast())
        assertEquals(shown.last(), poem(a))
        // The same poems in sorted order, but a different order as shown, means the list was
        // shuffled. For 10 poems the shuffle keeps file order by chance once in 3,628,800 runs,
        // which would fail this.
        assertEquals(file.sorted(), shown.sorted())
        assertNotEquals(file, shown)
        click(a, R.id.tvPrevious)
        // Previous after the last poem steps back exactly one.
        assertEquals(shown[shown.size - 2], poem(a))
    }

    @Test
    fun doubleBackSavesAndNextLaunchResumes() {
        val a = toMain().get()
        val p0 = poem(a)
        click(a, R.id.tvNext)
        val p1 = poem(a)
        // The first back press only warns.
        a.onBackPressed()
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast())
        // Waits 2100 ms of real time, so the next press is treated as a first press again, as the
        // repeated toast checks.
        Thread.sleep(2100)
        // Reset so the next assertion cannot pass on the earlier toast.
        ShadowToast.reset()
        a.onBackPressed()
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast())
        // The press right after that one tries System.exit, which refuseExit turns into an
        // expected exception.
        refuseExit { a.onBackPressed() }
        // Index 1 is the poem reached by one Next, saved on exit.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("ancientPoetryIndex"))
        // A new MainActivity opens on the saved poem p1, and Previous then reaches p0, so the
        // order came back too.
        val b = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(p1, poem(b))
        click(b, R.id.tvPrevious)
        assertEquals(p0, poem(b))
    }

    @Test
    fun eachPoemLoadsInterstitialAndNativeAd() {
        val a = toMain().get()
        val box = a.findViewById<ViewGroup>(R.id.ad_container_rl)
        repeat(2) {
            // The interstitial for the current poem is the latest dialog, and its first content
            // child is a TextView.
            val d = ShadowDialog.getLatestDialog()
            assertTrue(d.isShowing)
            assertEquals("广告", (d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
            // Exactly one native ad view sits in the container.
            assertEquals(1, box.childCount)
            val ad = box.getChildAt(0)
            click(a, R.id.tvNext)
            // After Next, both the dialog and the ad view are new objects, so both were loaded
            // again for the new poem.
            assertNotSame(d, ShadowDialog.getLatestDialog())
            assertNotSame(ad, box.getChildAt(0))
        }
    }

    @Test
    fun linksOpenWebView() {
        val a = toMain().get()
        // Each footer link maps to the title and URL that opened must read back from the started
        // WebViewActivity.
        mapOf(
            R.id.tvXy to listOf("用户协议", BaseLibApp.getServiceUrl()),
            R.id.tvZc to listOf("隐私政策", BaseLibApp.getPrivacyUrl()),
            R.id.tvNo to listOf("ICP备案", "https://beian.miit.gov.cn")
        ).forEach { (id, page) ->
            click(a, id)
            assertEquals(page, opened(a))
        }
    }
}
