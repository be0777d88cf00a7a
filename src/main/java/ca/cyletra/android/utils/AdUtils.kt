/*
 * Maps a layout name to an AdSize by exact, case-sensitive match. Null or any other string gives
 * AdSize.MEDIUM_RECTANGLE, so an unknown name never fails.
 */
package ca.cyletra.android.utils

import com.google.android.gms.ads.AdSize

fun String?.getAdSize(): AdSize {
    return when (this) {
        "leaderboard" -> {
            AdSize.LEADERBOARD
        }
        "banner" -> {
            AdSize.BANNER
        }
        "full_banner" -> {
            AdSize.FULL_BANNER
        }
        "large_banner" -> {
            AdSize.LARGE_BANNER
        }
        "fluid" -> {
            AdSize.FLUID
        }
        else -> {
            AdSize.MEDIUM_RECTANGLE
        }
    }
}
