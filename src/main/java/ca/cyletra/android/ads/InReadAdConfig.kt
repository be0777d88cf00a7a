/*
 * Holds paragraph-count settings for in-read ads; defaults disable ads.
 */
package ca.cyletra.android.ads

data class InReadAdConfig(
        val isAdsEnabled: Boolean = false,
        val leadingParagraphs: Int = 0,
        val paragraphsBetweenAds: Int = 0,
        val trailingParagraphs: Int = 0
)
