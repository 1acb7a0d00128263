/*
 * Robolectric tests of the base activity, dialog fragment and fragment the app's screens extend,
 * reached through the real splash launch and MainActivity. Two small subclasses are declared here
 * to drive hooks that the app's own screens don't show in these tests. The tests also put back any
 * static host setting they change, so later tests are unaffected.
 */
package com.braderen.baselib.base

import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braderen.ancientpoetry.R
import com.braderen.ancientpoetry.dialog.UserProtocolDialog
import com.braderen.ancientpoetry.ui.MainActivity
import com.braderen.ancientpoetry.ui.SplashActivity
import com.braderen.ancientpoetry.ui.idle
import com.braderen.ancientpoetry.ui.launch
import com.braderen.ancientpoetry.ui.refuseExit
import io.reactivex.disposables.Disposables
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

/**
 * Minimal BaseDialogFragment with empty hooks on the consent layout; the test expects back to
 * close it, unlike UserProtocolDialog.
 */
class KeyDialog : BaseDialogFragment() {
    override fun initView() {}
    override fun initListener() {}
    override fun initData() {}
    override fun initContentView() = R.layout.user_protocol_dialog
}

/**
 * Returns a bare View and exposes the disposable it hands to createDisposable, so the test can see
 * whether the base class disposes it.
 */
class DisposingFragment : BaseFragment() {
    val d = Disposables.empty()
    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?) = View(i.context)
    override fun createDisposable() = d
}

@RunWith(RobolectricTestRunner::class)
class BaseLibTest {

    /**
     * Sends a full down-then-up back key pair, the way a real key press arrives.
     */
    private fun back(d: Dialog) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { d.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

    @Test
    fun baseLibActivity() {
        val app = RuntimeEnvironment.getApplication()
        // With no active network, the base activity is expected to show the network failure toast
        // on launch.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val c = launch()
        val a = c.get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        assertEquals("网络连接失败, 请检查您的网络", ShadowToast.getTextOfLatestToast())
        val am = shadowOf(app.getSystemService(ActivityManager::class.java))
        // With MainActivity on top of the task, showLoadingDialog leaves the flag false. With
        // SplashActivity on top it becomes true, so the decision follows the task's top activity
        // that the test sets.
        for (top in listOf(MainActivity::class.java, SplashActivity::class.java)) {
            am.setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(a, top) }))
            a.showLoadingDialog()
            assertEquals(top == SplashActivity::class.java, a.isShowLoadingDialog)
        }
        val d = a.mDialog
        // Destroying the activity must dismiss its loading dialog.
        c.pause().stop().destroy()
        assertFalse(d.isShowing)
        val url = BaseLibApp.getAppApiUrl()
        // switchHostLogin stores the new API host, kills the process and then tries to exit, which
        // refuseExit catches.
        refuseExit { BaseLibActivity.switchHostLogin(a, "https://host.example/") }
        assertEquals("https://host.example/", BaseLibApp.getAppApiUrl())
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Puts the field back by reflection, bypassing the setter, so the next step shows the host
        // is read back from storage.
        BaseLibApp::class.java.getDeclaredField("appApiUrl").run { isAccessible = true; set(null, url) }
        // Running the app's onCreate again brings the switched host back, so it was stored.
        app.onCreate()
        assertEquals("https://host.example/", BaseLibApp.getAppApiUrl())
        // Puts the original host back for later tests.
        BaseLibApp.setAppApiUrl(url)
    }

    @Test
    fun baseDialogFragment() {
        val a = launch().get()
        val fm = a.supportFragmentManager
        // After launch, the consent dialog is the only fragment.
        val f = fm.fragments.single() as UserProtocolDialog
        val d = f.dialog!!
        assertSame(f.mContentView, d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val m = a.resources.displayMetrics
        // Width is screen width minus 32dp, with dp converted as dip2px does, e.g. 1080 px at
        // density 2.75 gives 1080 - 88 = 992.
        assertEquals(m.widthPixels - (32 * m.density + 0.5f).toInt(), d.window!!.attributes.width)
        // Back does not close the consent dialog.
        back(d)
        assertTrue(d.isShowing)
        // Showing the same fragment again adds no second copy, and it stays showing.
        f.show(fm, "")
        idle()
        assertEquals(listOf(f), fm.fragments)
        assertTrue(f.dialog!!.isShowing)
        val k = KeyDialog()
        k.show(fm, "k")
        idle()
        val kd = k.dialog!!
        assertTrue(kd.isShowing)
        // KeyDialog, by contrast, closes on back.
        back(kd)
        idle()
        assertFalse(kd.isShowing)
    }

    @Test
    fun baseFragment() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val f = DisposingFragment()
        // The fragment is added hidden, so the test can check that hidden state outlives
        // recreation.
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, f, "f").hide(f).commitNow()
        assertFalse(f.d.isDisposed)
        // Recreating the activity must dispose the old fragment's disposable, and the restored
        // fragment must still be hidden.
        c.recreate()
        idle()
        assertTrue(f.d.isDisposed)
        assertTrue(c.get().supportFragmentManager.findFragmentByTag("f")!!.isHidden)
    }
}
