/*
 * Ad space IDs for the splash, interstitial and native placements.
 */
package com.braderen.ancientpoetry.common

object Constants {
    // 广告位ID
    const val SPACE_ID_SPLASH = "15288"
    const val SPACE_ID_INTERSTITIAL = "15290"
    const val SPACE_ID_NATIVE = "15289"
}
