package ca.cyletra.android.utils

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import ca.cyletra.android.R
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event
import ca.cyletra.logging.Logger

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class OlympicsInterstitialAd : InterstitialAd {

    /*** The interstitial ad */
    private var interstitialAd: AdManagerInterstitialAd? = null

    private val tag = javaClass.simpleName

    private var logger: Logger = KoinJavaComponent.get(Logger::class.java)

    /**
     * Show the interstitial
     *
     * @param context The android [Context] of the [Activity] using the interstitial
     * @param interstitialAdBehavior The ad behaviour allowed to execute ads
     * @param hasAdBeenClosed The ad been close event
     * @param satisfyCondition Condition too satisfied before showing iterstitial ad
     */
    override fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean {
        if (interstitialAdBehavior.shouldDisplay() && satisfyCondition && interstitialAd != null) {
            // The cast fails with ClassCastException unless the context is an Activity; the ad
            // stays cached after showing until the dismiss or failure callback clears it.
            interstitialAd!!.show(context as Activity)
            return true
        }
        // When nothing is shown, a fresh load is started so a later call can show it; this also
        // runs when the behavior or condition is false, but then loadAd does nothing.
        loadAd(context, interstitialAdBehavior, hasAdBeenClosed, satisfyCondition)
        return false
    }

    /**
     * Load the interstitial
     *
     * @param context The android [Context] of the [Activity] using the interstitial
     * @param interstitialAdBehavior The ad behaviour allowed to execute ads
     * @param hasAdBeenClosed The ad been close event
     * @param satisfyCondition Condition too satisfied before showing iterstitial ad
     */
    fun loadAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ) {
        // Loading only happens when the ad would be allowed to show, so no request is made for a
        // user who would never see it.
        if (interstitialAdBehavior.shouldDisplay() && satisfyCondition) {
            // The scope is not tied to any lifecycle, so the load outlives the caller and the
            // callbacks keep a reference to the context.
            CoroutineScope(Dispatchers.Main).launch {
                if (initInterstitialAds(context, hasAdBeenClosed)) {
                    // The callback is set only after a successful load, since interstitialAd is
                    // null otherwise.
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Clearing the ad makes the next showLoadedAd call load a new one
                            // rather than show the used one again.
                            interstitialAd = null
                            // Observers are told the ad is gone so they can carry on with whatever
                            // the ad was covering.
                            hasAdBeenClosed.value = Event(Unit)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            interstitialAd = null
                            hasAdBeenClosed.value = Event(Unit)
                            logger.e(tag, adError.message, Throwable(adError.message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Build the ad request
     *
     * @return The google ad manager ad request
     */
    override fun createAdRequest(): AdManagerAdRequest {
        // Every request carries the same fixed targeting pair.
        return AdManagerAdRequest.Builder()
            .addCustomTargeting("env2", "app2")
            .build()
    }

    /**
     * @param context The android [Context] of the [Activity] using the interstitial
     *
     * @return The flag that indicated whether the interstitial was successfully loaded
     */
    private suspend fun initInterstitialAds(
        context: Context,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>
    ): Boolean {
        val adUnitId = context.resources.getString(R.string.interstitial_olympics_ad_unit)
        LogUtils.LOGI(tag, adUnitId)
        // Suspends until exactly one load callback resumes it; true means interstitialAd now holds
        // the loaded ad.
        return suspendCoroutine { continuation ->
            AdManagerInterstitialAd.load(context,
                adUnitId,
                createAdRequest(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        interstitialAd = null
                        // A failed load also posts the closed event, so observers waiting on the
                        // ad proceed as if it had been dismissed.
                        hasAdBeenClosed.value = Event(Unit)
                        logger.e(tag, loadAdError.message, Throwable(loadAdError.message))
                        continuation.resume(false)
                    }

                    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        // The outer property is named explicitly because the parameter shadows it.
                        this@OlympicsInterstitialAd.interstitialAd = interstitialAd
                        continuation.resume(true)
                    }
                })
        }
    }
}
