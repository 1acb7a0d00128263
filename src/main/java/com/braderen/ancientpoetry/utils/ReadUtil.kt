/*
 * Reads a whole raw resource into one string; use closes the stream even if reading throws.
 */
package com.braderen.ancientpoetry.utils

import android.content.Context

object ReadUtil {
    /**
     * Reads a raw resource as UTF-8 text.
     */
    @JvmStatic
    fun getRaw(context: Context, resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
