/*
 * Gates entry to MainActivity behind a user-agreement dialog, a login screen and a full-screen
 * splash ad. On first run checkProtocolAgree shows the agreement dialog; tapping the login image
 * with the box checked stores a login flag and requests the ad, and later resumes skip the login
 * panel and request it directly. A failed ad jumps at once, while a dismissed ad jumps through
 * jumpWhenCanClick, which uses canJumpImmediately together with onPause and onResume so the jump
 * waits until the activity is in the foreground.
 */
package com.braderen.ancientpoetry.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.braderen.ancientpoetry.MyApplication
import com.braderen.ancientpoetry.R
import com.braderen.ancientpoetry.common.Constants
import com.braderen.ancientpoetry.dialog.UserProtocolDialog
import com.braderen.baselib.base.BaseLibActivity
import com.braderen.baselib.base.BaseLibApp
import r2.ToastUtil
import xyz.calretra.amps.ad.splash.AMPSSplashAd
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.config.AMPSRequestParameters
import xyz.calretra.amps.tool.util.AMPSScreenUtil

class SplashActivity : BaseLibActivity() {

    // 开屏广告实例
    private var mSplashAd: AMPSSplashAd? = null
    /**
     * Container the splash ad is shown in.
     */
    private var adsParent: FrameLayout? = null
    /**
     * Login panel, hidden once a login flag is stored.
     */
    private lateinit var lnlLogin: LinearLayout

    // 是否可立即跳转
    private var canJumpImmediately = false

    /**
     * 自定义用户协议弹窗
     */
    private var userProtocolDialog: UserProtocolDialog? = null

    /**
     * A missing flag reads as false, so the dialog appears until the user accepts; accepting
     * stores the flag and starts the third-party setup, while cancelling closes the splash screen.
     */
    private fun checkProtocolAgree() {
        val isAgree = MMKV.defaultMMKV().decodeBool("appUserProtocolAgree")
        if (!isAgree) {
            userProtocolDialog = UserProtocolDialog()
            userProtocolDialog!!.setOnDialogListener(object : UserProtocolDialog.OnDialogListener {
                override fun onOk(isAgree: Boolean) {
                    MMKV.defaultMMKV().encode("appUserProtocolAgree", true)
                    //初始化第三方平台
                    MyApplication.getInstance().initThirdPlatform()
                }
                override fun onCancel() {
                    finish()
                }
            })
            userProtocolDialog?.show(supportFragmentManager, "")
        }
    }

    private fun jump(){
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    /**
     * Jumps only if canJumpImmediately is already true; otherwise it sets the flag so the next
     * onResume completes the jump. E.g. the user taps the ad, onPause clears the flag, the ad is
     * dismissed in the background and sets it true, and on return onResume sees true and jumps.
     */
    private fun jumpWhenCanClick() {
        Log.d(TAG, "jumpWhenCanClick canJumpImmediately== $canJumpImmediately")
        if (canJumpImmediately) {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        } else {
            canJumpImmediately = true
        }
    }

    private fun loadAd() {
        val adRequestParameters: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(Constants.SPACE_ID_SPLASH)
            .setTimeOut(5000) //设置广告加载超时时间(毫秒)
            .setWidth(AMPSScreenUtil.getScreenWidth(this))
            .setHeight(AMPSScreenUtil.getScreenHeight(this))
            .build()

        mSplashAd = AMPSSplashAd(this, adRequestParameters, object : AMPSSplashLoadEventListener {
            override fun onAmpsAdLoaded() {
                Log.e("amps_log_tag", "$TAG onAdLoad")
                mSplashAd?.show(adsParent)
            }

            override fun onAmpsAdFailed(ampsError: AMPSError) {
                Log.e("amps_log_tag", "$TAG onAdError code:" + ampsError.code + "; message:" + ampsError.message)
                // A failed load goes straight to MainActivity, so the user is not left on the
                // splash screen.
                jump()
            }

            override fun onAmpsAdDismiss() {
                Log.e("amps_log_tag", "$TAG onAmpsAdDismiss")
                jumpWhenCanClick()
            }

            override fun onAmpsAdShow() {
                Log.e("amps_log_tag", "$TAG onAmpsAdShow")
            }

            override fun onAmpsAdClicked() {
                Log.e("amps_log_tag", "$TAG onAmpsAdClicked")
            }
        })
        mSplashAd?.loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        adsParent = findViewById(R.id.adsFl)
        lnlLogin = findViewById<LinearLayout>(R.id.lnl_login)
        val cbAgree = findViewById<CheckBox>(R.id.cb_agree)

        findViewById<ImageView>(R.id.img_login).setOnClickListener {
            if (cbAgree.isChecked){
                // The flag lets onResume hide the login panel and request the ad on later
                // launches.
                MMKV.defaultMMKV().encode("login_status",true)
                loadAd()
            }else{
                ToastUtil.show(this@SplashActivity,"请先同意用户协议与隐私政策")
            }
        }

        findViewById<TextView>(R.id.tvXy).setOnClickListener {
            WebViewActivity.starAction(this, "用户协议", BaseLibApp.getServiceUrl())
        }

        findViewById<TextView>(R.id.tvZc).setOnClickListener {
            WebViewActivity.starAction(this, "隐私政策", BaseLibApp.getPrivacyUrl())
        }


        checkProtocolAgree()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mSplashAd != null) {
            mSplashAd?.destroy()
        }
        mSplashAd = null
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause canJumpImmediately== $canJumpImmediately")
        // Cleared while in the background, so a dismiss callback arriving then only sets the flag
        // instead of starting MainActivity.
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        val login_status = MMKV.defaultMMKV().decodeBool("login_status",false)
        if (login_status){
            lnlLogin.visibility = View.INVISIBLE
            // onResume also runs after onCreate, so with a stored login the ad is requested on
            // the first resume; a later resume keeps the ad already requested.
            if (mSplashAd == null) loadAd()
        }else{
            lnlLogin.visibility = View.VISIBLE
        }
        Log.d(TAG, "onResume canJumpImmediately== $canJumpImmediately")
        // A true value here means the ad was dismissed while paused; on the first resume it is
        // still false from its initial value, so no jump happens.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        // Set after the check, so a dismiss that arrives while in the foreground jumps at once.
        canJumpImmediately = true

    }
}
