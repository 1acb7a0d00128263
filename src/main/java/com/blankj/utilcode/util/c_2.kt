package com.blankj.utilcode.util

import app.random.SdkAwareRandom

object c_2 {
    /**
     * Shuffles the list in place with the SDK-aware random source.
     */
    @JvmStatic
    fun <T> a(list: MutableList<T>) {
        list.shuffle(SdkAwareRandom().getRandom())
    }
}
