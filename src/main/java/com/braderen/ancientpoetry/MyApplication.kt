/*
 * Application entry point that exposes itself through a static accessor and sets up MMKV storage.
 * It starts the ad SDK at launch only when consent was stored earlier. Otherwise the consent flow
 * has to call initThirdPlatform once the user agrees.
 */
package com.braderen.ancientpoetry

import com.braderen.baselib.base.BaseLibApp
import com.tencent.mmkv.MMKV
import xyz.calretra.amps.AMPSSDK

class MyApplication : BaseLibApp() {

    companion object {
        /**
         * Assigned in onCreate, so calling getInstance before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // MMKV has to be initialised before the consent flag is decoded on the next line.
        MMKV.initialize(this)
        // Consent given on an earlier launch: the third-party platform starts right away.
        if (MMKV.defaultMMKV().decodeBool("appUserProtocolAgree")) {
            initThirdPlatform()
        }
    }

    /**
     * Starts the third-party platform (the ad SDK). Only after the user has agreed to the protocol.
     */
    fun initThirdPlatform() {
        AMPSSDK.init(this)
    }
}
