package ca.cyletra.android.lineup

/**
 * An ad slot placed in a lineup by [LineupContentIntersperser]. index is the position of the
 * content item the ad precedes; it also keys the loaded ad view, so each slot keeps its own ad.
 */
data class LineupAd(
    val index: Int,
    val adSize: String,
    val hierarchy: String,
    val adUnit: String?,
)
