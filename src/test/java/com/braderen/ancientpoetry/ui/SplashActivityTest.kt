/*
 * Besides the splash tests, holds the top-level helpers that the other screen tests share. launch
 * starts the launcher activity and login answers the consent dialog, ticks the box and taps login.
 * toMain then waits out the splash ad countdown and builds MainActivity from the intent the splash
 * started. click idles after every tap, and started and opened read back the next started
 * activity, which consumes it. Each test starts from freshSdk.
 */
package com.braderen.ancientpoetry.ui

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.braderen.ancientpoetry.R
import com.braderen.baselib.base.BaseLibApp
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import xyz.calretra.amps.AMPSSDK
import xyz.calretra.amps.ad.splash.AMPSSplashAd

/** A fresh process: the ad SDK is not initialised yet. */
fun freshSdk() = AMPSSDK::class.java.getDeclaredField("initialized").run { isAccessible = true; setBoolean(null, false) }

/**
 * Advances the main looper's fake clock by ms and runs every task due by then; 0 runs only tasks
 * already due.
 */
fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

/** Launches the manifest's launcher activity as StartApp does. */
fun launch(): ActivityController<SplashActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Uses the package's launch intent, so the activity gets the same action and category as a
    // real start.
    val c = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    // Drains tasks posted while the activity was set up before the caller inspects it.
    idle()
    return c
}

/**
 * Idles after the click so posted results, such as toasts or started activities, are in place for
 * the next assertion.
 */
fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }

/** Agrees in the consent dialog, ticks the box and taps login. */
fun login(): ActivityController<SplashActivity> {
    val c = launch()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_main).performClick()
    // isChecked is set directly, so only a checked-change listener sees it, never a click
    // listener.
    c.get().findViewById<CheckBox>(R.id.cb_agree).isChecked = true
    click(c.get(), R.id.img_login)
    return c
}

/**
 * Class name of the next started activity, or null if none. Reading it removes it from the
 * shadow's queue, so a second call gives the following one.
 */
fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

/** The whole way from the splash to the main screen. */
fun toMain(): ActivityController<MainActivity> {
    val s = login().get()
    // Advancing by the splash ad's countdown lets it finish, after which the splash has started
    // MainActivity.
    idle(AMPSSplashAd.COUNTDOWN_MILLIS)
    // MainActivity is built from the intent the splash actually started, so whatever that intent
    // carries is kept.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(s).nextStartedActivity).setup().also { idle() }
}

/** Title shown and URL loaded by the WebViewActivity that [from] started. */
fun opened(from: Activity): List<String> {
    val i = shadowOf(from).nextStartedActivity
    // Checks the target first, so a wrong screen fails here rather than on a missing view.
    assertEquals(WebViewActivity::class.java.name, i.component!!.className)
    val w = Robolectric.buildActivity(WebViewActivity::class.java, i).setup().get()
    // The URL comes from the WebView shadow's record of what was loaded, not from a real page
    // load.
    return listOf(w.findViewById<TextView>(R.id.tv_title).text.toString(), shadowOf(w.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
}

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Resets the static SDK flag so each test starts uninitialised.
     */
    @Before
    fun setUp() = freshSdk()

    /**
     * Child count of the splash ad container; 1 means one ad view was added.
     */
    private fun ads(a: Activity) = a.findViewById<ViewGroup>(R.id.adsFl).childCount

    @Test
    fun consentDialogLinksAgreeAndLaterLaunch() {
        val a = launch().get()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        val tv = d.findViewById<TextView>(R.id.tv_dlg_content)
        val text = tv.text as Spanned
        // Sorted by start offset so index 0 is the first link in the text, matching the order of
        // the expected list.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        listOf("《用户协议》" to BaseLibApp.getServiceUrl(), "《隐私政策》" to BaseLibApp.getPrivacyUrl()).forEachIndexed { i, (name, url) ->
            assertEquals(name, text.substring(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])))
            spans[i].onClick(tv)
            // These links open with an empty title, unlike the footer links in MainActivityTest.
            assertEquals(listOf("", url), opened(a))
        }
        d.findViewById<View>(R.id.btn_main).performClick()
        idle()
        assertFalse(d.isShowing)
        // Agreeing stores the flag that MyApplication checks on the next start.
        assertTrue(MMKV.defaultMMKV().decodeBool("appUserProtocolAgree"))
        // A second launch after agreeing adds no consent dialog fragment.
        assertTrue(launch().get().supportFragmentManager.fragments.isEmpty())
        // Back on the first activity, ticking the box and logging in now adds one splash ad view.
        a.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        click(a, R.id.img_login)
        assertEquals(1, ads(a))
    }

    @Test
    fun declineFinishesSplash() {
        val a = launch().get()
        // btn_second declines: the splash finishes and no consent is stored.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second).performClick()
        assertTrue(a.isFinishing)
        assertFalse(MMKV.defaultMMKV().decodeBool("appUserProtocolAgree"))
    }

    @Test
    fun loginGate() {
        val a = launch().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_main).performClick()
        // Login without the tick shows a toast and nothing else: no ad and no started activity.
        click(a, R.id.img_login)
        assertEquals("请先同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast())
        assertEquals(0, ads(a))
        assertNull(started(a))
        a.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        click(a, R.id.img_login)
        // A successful login is stored in MMKV under login_status.
        assertTrue(MMKV.defaultMMKV().decodeBool("login_status"))
        assertEquals(1, ads(a))
        // A relaunch after login hides the login panel, INVISIBLE so it keeps its space, and shows
        // the ad straight away.
        val c = launch()
        val b = c.get()
        assertEquals(View.INVISIBLE, b.findViewById<View>(R.id.lnl_login).visibility)
        assertEquals(1, ads(b))
        // A pause and resume must not add a second ad view.
        c.pause().resume()
        idle()
        assertEquals(1, ads(b))
    }

    @Test
    fun splashAdDismissalOpensMain() {
        val a = login().get()
        assertEquals(1, ads(a))
        // Once the countdown ends, MainActivity is started and the splash finishes.
        idle(AMPSSplashAd.COUNTDOWN_MILLIS)
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
    }

    @Test
    fun dismissalWhilePausedWaitsForResume() {
        // Paused right after login, so the countdown ends while the activity is not in front.
        val c = login().pause()
        idle(AMPSSplashAd.COUNTDOWN_MILLIS)
        // Nothing has started yet and the splash is still alive, so the switch is held back.
        assertNull(started(c.get()))
        assertFalse(c.get().isFinishing)
        c.resume()
        // Resuming carries out the held switch with no idle call in between.
        assertEquals(MainActivity::class.java.name, started(c.get()))
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun failedLoadOpensMainAtOnce() {
        // The consent dialog is never answered in this test.
        val a = launch().get()
        a.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        // Ticking the box and logging in then adds no ad and opens MainActivity straight away,
        // with no countdown wait.
        click(a, R.id.img_login)
        assertEquals(0, ads(a))
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
    }
}
