/*
 * Contract for showing an already loaded interstitial with a behavior and a closed-event LiveData,
 * returning a Boolean; implementers also share a default request builder.
 */
package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event
import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface InterstitialAd {
    fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ) : Boolean

    /**
     * The default request tags the ad with custom targeting key env set to app, and implementers
     * may override it.
     */
    fun createAdRequest(): AdManagerAdRequest {
        return AdManagerAdRequest.Builder()
            .addCustomTargeting(
                "env",
                "app"
            )
            .build()
    }
}
