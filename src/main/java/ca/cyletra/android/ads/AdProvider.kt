/*
 * Contract for building an Ad Manager banner view and later loading it; the hierarchy, tag,
 * exclusion and placement arguments are optional and default to null.
 */
package ca.cyletra.android.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

interface AdProvider {
    fun createAd(
        context: Context,
        adSize: AdSize,
        adUnit: String,
        adHierarchy: String? = null,
        tag: String? = null
    ): AdManagerAdView

    fun loadAd(adView: AdManagerAdView, exclusion: String? = null, placement: String? = null)
}
