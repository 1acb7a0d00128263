/*
 * Size helpers that read the context's display metrics.
 */
package com.braderen.ancientpoetry.utils

import android.content.Context

object CommonUtil {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 10dp at
     * density 2.75 is 27.5, plus 0.5 makes 28.
     */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
