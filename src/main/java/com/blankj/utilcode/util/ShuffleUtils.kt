/*
 * Gives Java callers a static in-place list shuffle whose randomness comes from a new
 * SdkAwareRandom on every call.
 */
package com.blankj.utilcode.util

import app.random.SdkAwareRandom

object ShuffleUtils {
    /**
     * Shuffles the list in place with the SDK-aware random source.
     */
    @JvmStatic
    fun <T> shuffle(list: MutableList<T>) {
        list.shuffle(SdkAwareRandom().getRandom())
    }
}
