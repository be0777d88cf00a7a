/*
 * Contract for loading and showing interstitial ads, each call taking an enabled flag.
 * hasAdBeenClosed is a LiveData of Event values to observe for ad closing.
 */
package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.LiveData
import ca.cyletra.core.Event

interface AdManager {
    fun loadOlympicsInterstitialAd(context: Context, enabled: Boolean)
    fun showOlympicsInterstitialAd(context: Context, enabled: Boolean): Boolean
    fun showDefaultInterstitialAd(context: Context, enabled: Boolean): Boolean
    val hasAdBeenClosed: LiveData<Event<Unit>>
}
