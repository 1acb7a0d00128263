/*
 * Shows one poem at a time from a list that is shuffled once from a bundled JSON resource and then
 * kept, with the current position, in MMKV. onCreate wires the buttons, then loadData restores or
 * builds the list and showData renders the entry at index. Every call to showData, from start-up
 * or from the previous and next buttons, also replaces the interstitial and native ads, so each
 * page turn requests fresh ads. The list and index are written back only when the user confirms
 * exit with a second back press.
 */
package com.braderen.ancientpoetry.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ShuffleUtils
import com.tencent.mmkv.MMKV
import com.braderen.ancientpoetry.R
import com.braderen.ancientpoetry.bean.AncientPoetryBean
import com.braderen.ancientpoetry.bean.AncientPoetryListBean
import com.braderen.ancientpoetry.common.Constants
import com.braderen.ancientpoetry.utils.ReadUtil
import com.braderen.baselib.base.BaseLibActivity
import com.braderen.baselib.base.BaseLibApp
import r2.ToastUtil
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener
import xyz.calretra.amps.ad.nativead.AMPSNativeAd
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.config.AMPSRequestParameters
import xyz.calretra.amps.tool.util.AMPSScreenUtil

class MainActivity :BaseLibActivity() {

    /**
     * Poem order as shown; after the first run it is restored from storage, so the shuffled order
     * is kept across launches.
     */
    private var ancientPoetryList:ArrayList<AncientPoetryBean> = arrayListOf()

    /**
     * Position in ancientPoetryList of the poem on screen; the buttons keep it within 0..size-1,
     * and showData skips rendering if it falls outside.
     */
    private var index = 0

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private var firstTime :Long = 0

    private lateinit var tvTitle:TextView
    private lateinit var tvAuthor:TextView
    private lateinit var tvContent:TextView
    private lateinit var mAdContainer: RelativeLayout



    // 原生广告实例
    private var mNativeAd: AMPSNativeAd? = null
    // 插屏广告实例
    private var mAMPSInterstitialAd: AMPSInterstitialAd? = null

    /**
     * A successful render clears the container before adding the view, so at most one native ad is
     * in it at a time, and closing removes just that view.
     */
    private fun bindNativeExpressListener(adInfo: AMPSNativeAdExpressInfo) {
        adInfo.setAMPSNativeAdExpressListener(object :
            AMPSNativeAdExpressListener {
            override fun onAdShow() {
                Log.e("amps_log_tag", "$TAG onAdShow")
            }
            override fun onAdClicked() {
                Log.e("amps_log_tag", "$TAG onAdClicked")
            }

            override fun onAdClosed(expressView: View) {
                Log.e("amps_log_tag", "$TAG onAdClosed")
                mAdContainer.removeView(expressView)
            }

            override fun onRenderSuccess(expressView: View, width: Float, height: Float) {
                Log.e("amps_log_tag", "$TAG onRenderSuccess")
                mAdContainer.removeAllViews()
                mAdContainer.addView(expressView)
            }

            override fun onRenderFail(view: View, message: String, code: Int) {
                Log.e("amps_log_tag", "$TAG onRenderFail")
            }
        })
    }


    private fun loadData(){
        // 读取数据
        val mmkv = MMKV.defaultMMKV()
        val listJsonString = mmkv.decodeString("ancientpoetry")
        // No saved list, or an empty string, means first run: the bundled data is parsed, shuffled
        // once and shown from the start.
        if (listJsonString == null || listJsonString.isEmpty()) {
            index = 0
            val tempJsonString = ReadUtil.getRaw(this,R.raw.data)
            val list = GsonUtils.fromJson(
                tempJsonString,
                AncientPoetryListBean::class.java
            )
            ShuffleUtils.shuffle(list)
            ancientPoetryList = list
        } else {
            ancientPoetryList = GsonUtils.fromJson(
                listJsonString,
                AncientPoetryListBean::class.java
            )
            // The saved index is read together with the saved list, so reading resumes on the same
            // poem as before exit.
            index = mmkv.decodeInt("ancientPoetryIndex")
        }
    }

    /**
     * Any previous interstitial is destroyed before a new one is built, so only the latest request
     * stays alive.
     */
    private fun loadInterstitialAd(){
        mAMPSInterstitialAd?.destroy()
        mAMPSInterstitialAd=null

        val adRequestParameters: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(Constants.SPACE_ID_INTERSTITIAL)
            .setTimeOut(5000)
            .setWidth(600)
            .setHeight(600)
            .build()

        mAMPSInterstitialAd = AMPSInterstitialAd(this, adRequestParameters, object :
                AMPSInterstitialLoadEventListener {
            override fun onAmpsAdShow() {
                Log.e("amps_log_tag", "$TAG onAmpsAdShow")
            }

            override fun onAmpsAdLoaded() {
                Log.e("amps_log_tag", "$TAG onAdLoad")
                // Shown straight from the load callback, so each showData can put an interstitial
                // over the new poem.
                mAMPSInterstitialAd?.show(this@MainActivity)
            }

            override fun onAmpsAdFailed(ampsError: AMPSError) {
                Log.e("amps_log_tag", "$TAG onAdError code:" + ampsError.code + "; message:" + ampsError.message)
            }

            override fun onAmpsAdClicked() {
                Log.e("amps_log_tag", "$TAG onAmpsAdClicked")
            }

            override fun onAmpsVideoPlayStart() {
                Log.e("amps_log_tag", "$TAG onAmpsVideoPlayStart")
            }

            override fun onAmpsVideoPlayEnd() {
                Log.e("amps_log_tag", "$TAG onAmpsVideoPlayEnd")
            }

            override fun onAmpsAdDismiss() {
                Log.e("amps_log_tag", "$TAG onAmpsAdDismiss")
            }

            override fun onAmpsSkippedAd() {
                Log.e("amps_log_tag", "$TAG onAmpsSkippedAd")
            }
        })
        mAMPSInterstitialAd?.loadAd()
    }

    private fun loadNativeAd(){
        // 先销毁上一个广告
        if (mNativeAd != null) {
            mNativeAd?.destroy()
            mNativeAd = null
        }

        val adRequestParameters: AMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId(Constants.SPACE_ID_NATIVE)
            .setTimeOut(5000) //设置广告加载超时时间(毫秒)
            .setWidth(AMPSScreenUtil.getScreenWidth(this))
            .setHeight(0)
            .setAdCount(1) //原生广告设置1条广告
            .build()

        // 创建原生广告实例
        mNativeAd = AMPSNativeAd(this, adRequestParameters, object : AMPSNativeLoadEventListener {
            override fun onAmpsAdLoad(mResultList: List<AMPSNativeAdExpressInfo>) {
                Log.e("amps_log_tag", "$TAG onAmpsAdLoad")
                // Only the first result is used, matching the request for one ad.
                val adInfo: AMPSNativeAdExpressInfo = mResultList[0]
                // 绑定监听
                bindNativeExpressListener(adInfo)
                adInfo.render()
            }

            override fun onAmpsAdFailed(ampsError: AMPSError) {
                Log.e("amps_log_tag", "$TAG onAdError code:" + ampsError.code + "; message:" + ampsError.message)
            }
        })
        // 加载广告
        mNativeAd?.loadAd()
    }

    /**
     * Only calls showNext; the next button reaches showNext through here.
     */
    private fun loadShowRewardAd(){
        showNext()
    }

    private fun saveUserData(){
        //将数据持久化
        val mmkv = MMKV.defaultMMKV()
        // Skipped for an empty list, so an empty list never overwrites stored data.
        if (ancientPoetryList.isNotEmpty()){
            mmkv.encode("ancientpoetry", GsonUtils.toJson(ancientPoetryList))
            mmkv.encode("ancientPoetryIndex",index)
        }
    }

    private fun showData(){
        // An index at or past the end shows a toast instead of a poem, e.g. size 10 and index 10;
        // the ad reloads below run in both cases.
        if (index < ancientPoetryList.size){
            val bean = ancientPoetryList[index]
            tvTitle.text = bean.title
            // The author line is the dynasty and the author joined by a middle dot.
            tvAuthor.text = bean.dynasty+"·"+bean.author
            tvContent.text = bean.content
        }else{
            ToastUtil.show(this,"今日背古诗次数已用完，请明日再来")
        }
        loadInterstitialAd()
        loadNativeAd()
    }

    private fun showNext(){
        index++
        showData()
    }

    override fun onBackPressed() {
        // With firstTime at 0 the first press always takes this branch; e.g. presses at 10000 and
        // 11500 ms: the first stores 10000, the second sees 1500, not above 2000, and exits.
        if (System.currentTimeMillis() - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            ToastUtil.show(this,"再次点击返回键退出")
            //更新firstTime
            firstTime = System.currentTimeMillis()
        } else {//两次按键小于2秒时，退出应用
            // Saving comes before the process is ended below, since this is the only place the
            // list and index are persisted.
            saveUserData()
            val activityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Every task of the app is finished and removed, then the process exits.
            val appTaskList = activityManager.appTasks
            for (appTask in appTaskList) {
                appTask.finishAndRemoveTask()
            }
            System.exit(0)
            finish()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        tvTitle = findViewById(R.id.tvTitle)
        tvAuthor = findViewById(R.id.tvAuthor)
        tvContent = findViewById(R.id.tvContent)
        mAdContainer = findViewById(R.id.ad_container_rl)

        findViewById<TextView>(R.id.tvXy).setOnClickListener {
            WebViewActivity.starAction(this, "用户协议", BaseLibApp.getServiceUrl())
        }

        findViewById<TextView>(R.id.tvZc).setOnClickListener {
            WebViewActivity.starAction(this, "隐私政策", BaseLibApp.getPrivacyUrl())
        }

        findViewById<TextView>(R.id.tvPrevious).setOnClickListener {
            // Going back stops at the first entry; at index 0 only a toast is shown.
            if (index>0){
                index--
                showData()
            }else{
                ToastUtil.show(this,"已经是第一首")
            }
        }

        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // Next is allowed only while a later poem exists; e.g. with 10 poems, index 8 moves to
            // 9, and at 9 the toast appears, so showNext never passes the end from here.
            if (index < ancientPoetryList.size - 1){
                loadShowRewardAd()
            }else{
                ToastUtil.show(this,"已经是最后一首")
            }
        }

        findViewById<TextView>(R.id.tvNo).apply {
            text = "ICP备案号：沪ICP备2021011328号-6A >"
            setOnClickListener {
                WebViewActivity.starAction(this@MainActivity, "ICP备案", "https://beian.miit.gov.cn")
            }
        }

        // Order matters: the list and index must be loaded before showData reads them, and the
        // views above must be found before showData writes to them.
        loadData()
        showData()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Both ad instances are released with the activity.
        if (mNativeAd != null) {
            mNativeAd?.destroy()
        }
        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd?.destroy()
        }
        mAMPSInterstitialAd = null
    }

    override fun onResume() {
        super.onResume()
        // Lets the native ad resume when the activity returns to the foreground.
        mNativeAd?.resume()
    }
}
