/*
 * Decides on each call whether to show an Ad Manager interstitial, using counts of stories read
 * and sessions and the time since the last ad, all kept in a private SharedPreferences file.
 * showLoadedAd first binds the preferences and counters, then takes a one-time session baseline,
 * then checks the thresholds supplied by InterstitialAdBehavior. When the thresholds are met and
 * an ad is already loaded, it restarts the counting cycle and shows that ad. Otherwise it launches
 * a main-thread coroutine that loads an ad and attaches a full-screen callback, so that ad is
 * shown only on a later eligible call. Closing the ad or failing to show it clears the stored ad
 * and posts an Event to hasAdBeenClosed.
 */
package ca.cyletra.android.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.R
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event
import ca.cyletra.logging.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class DefaultInterstitialAd : InterstitialAd {

    companion object {
        private const val AD_MANAGER_PREF = "admanager"
        private const val KEY_NUMBER_OF_ADS_SHOWN = "number_of_ads_shown"
        private const val KEY_NUMBER_OF_ADS_REQUESTED = "number_of_ads_requested"
        private const val KEY_LAST_TIME_AD_SHOWN = "last_time_ad_shown"
    }

    /**
     * Every call rebinds the preferences and counters, so this must run before resetLocalValues or
     * incrementNumberOfAdsShown is used, or the lateinit access throws. It returns true only when
     * a loaded ad was handed to show, not when a load was merely started.
     */
    override fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean {
        initializeValues(context)
        initAdManagerValues()
        return showAdIfConditionsAreMet(
            context,
            interstitialAdBehavior,
            hasAdBeenClosed,
            satisfyCondition
        )
    }

    private val tag = "DefaultInterstitialAd"

    /**
     * Resolved from Koin when the instance is constructed.
     */
    internal var logger: Logger = KoinJavaComponent.get(Logger::class.java)

    /**
     * Keeps a loaded ad between calls; while it is null, an eligible call starts a load instead of
     * showing anything.
     */
    internal var interstitialAd: AdManagerInterstitialAd? = null

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var sessionCounter: SessionCounter

    private lateinit var storiesReadCounter: StoriesReadCounter

    /**
     * Session count at the last baseline; once SessionCounter rises past it, the stories-read
     * count restarts for the new session.
     */
    private var previousSessionCount = 0L

    /**
     * Ensures the baseline is taken only once, until resetLocalValues clears the flag.
     */
    private var sessionCountRecorded = false

    private fun initializeValues(context: Context) {
        // The same named file is used on every call, so the counts persist across instances and
        // app restarts.
        sharedPreferences = context.getSharedPreferences(AD_MANAGER_PREF, Context.MODE_PRIVATE)
        sessionCounter = SessionCounter(sharedPreferences)
        storiesReadCounter = StoriesReadCounter(sharedPreferences)
    }

    private fun initAdManagerValues() {
        // On first use this stamps the current time, so elapsed time is measured from now rather
        // than from the default 0, which would pass the time threshold at once.
        if (sharedPreferences.contains(KEY_LAST_TIME_AD_SHOWN).not())
            updateLastTimeAdShown()
        if (!sessionCountRecorded) {
            previousSessionCount = sessionCounter.count
            sessionCountRecorded = true
        }
    }

    /**
     * Starts a fresh cycle: stamps the time, zeroes both counters, then takes the baseline again
     * from the session counter after its reset.
     */
    internal fun resetLocalValues() {
        sharedPreferences.edit()
            .putLong(KEY_LAST_TIME_AD_SHOWN, System.currentTimeMillis())
            .apply()
        sessionCounter.resetCount()
        storiesReadCounter.resetCount()
        sessionCountRecorded = false
        initAdManagerValues()
    }

    /**
     * This is a read-modify-write; apply updates the in-memory value at once, so the next read
     * already sees the new count.
     */
    internal fun incrementNumberOfAdsShown() {
        val counter = getNumberOfAdsShown() + 1
        sharedPreferences.edit()
            .putInt(KEY_NUMBER_OF_ADS_SHOWN, counter)
            .apply()
    }

    private fun getNumberOfAdsShown(): Int {
        return sharedPreferences.getInt(KEY_NUMBER_OF_ADS_SHOWN, 0)
    }

    private fun incrementNumberOfAdsRequested() {
        val counter = getNumberOfAdsRequested() + 1
        sharedPreferences.edit()
            .putInt(KEY_NUMBER_OF_ADS_REQUESTED, counter)
            .apply()
    }

    private fun getNumberOfAdsRequested(): Int {
        return sharedPreferences.getInt(KEY_NUMBER_OF_ADS_REQUESTED, 0)
    }

    private fun updateLastTimeAdShown() {
        val currentTime = System.currentTimeMillis()
        sharedPreferences.edit()
            .putLong(KEY_LAST_TIME_AD_SHOWN, currentTime)
            .apply()
    }

    private fun getLastTimeAdShown(): Long {
        return sharedPreferences.getLong(KEY_LAST_TIME_AD_SHOWN, 0)
    }

    /**
     * Example: with numberOfStoriesBefore 3, secondsBefore 60 and numberOfSessionsBefore 2, three
     * stories, 61 s and two sessions give true, while 59 s gives false.
     */
    private fun areConditionsMetToShowInterstitialAd(interstitialAdBehavior: InterstitialAdBehavior): Boolean {
        if (interstitialAdBehavior.shouldDisplay())
            // The elapsed time is in milliseconds and is compared against secondsBefore in milliseconds,
            // and every threshold must be reached together; when shouldDisplay is false the ad is
            // never eligible.
            return (storiesReadCounter.count >= interstitialAdBehavior.numberOfStoriesBefore)
                && ((System.currentTimeMillis() - getLastTimeAdShown()) >= interstitialAdBehavior.secondsBefore * 1000L)
                && sessionCounter.count >= interstitialAdBehavior.numberOfSessionsBefore

        return false
    }

    private fun showAdIfConditionsAreMet(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean {
        var tryingToShowAd = false
        if (satisfyCondition) {
            // A new session has started since the baseline, so stories from the earlier session
            // are discarded before this one is counted.
            if (previousSessionCount < sessionCounter.count) {
                storiesReadCounter.resetCount()
                previousSessionCount = sessionCounter.count
            }
            // The count is raised before the check, so the current story counts toward the
            // threshold.
            storiesReadCounter.updateCount()

            if (areConditionsMetToShowInterstitialAd(interstitialAdBehavior)) {
                // Show an already loaded ad, otherwise load one for a later call
                interstitialAd?.let {
                    // The reset comes before showing, so the next thresholds are measured from
                    // this showing. The context must be an Activity, or the cast throws
                    // ClassCastException.
                    resetLocalValues()
                    it.show(context as Activity)
                    tryingToShowAd = true
                } ?: CoroutineScope(Dispatchers.Main).launch {
                    if (initInterstitialAds(context)) {
                        // The callback is attached right after the load, so it is in effect when
                        // the first branch later shows this ad.
                        interstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    // Clearing the reference makes the next eligible call load a
                                    // fresh ad.
                                    interstitialAd = null
                                    hasAdBeenClosed.value = Event(Unit)
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    incrementNumberOfAdsShown()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    interstitialAd = null
                                    hasAdBeenClosed.value = Event(Unit)
                                    // A failure to show also restarts the counting cycle, just as
                                    // a showing does.
                                    resetLocalValues()
                                    val errorMessage =
                                        "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                                    logger.e(
                                        tag,
                                        errorMessage,
                                        Throwable(errorMessage)
                                    )
                                }
                            }

                    }
                }
            }
        }
        return tryingToShowAd
    }

    /**
     * Turns the callback-based load into a suspend call that resumes with true from onAdLoaded and
     * with false from onAdFailedToLoad.
     */
    private suspend fun initInterstitialAds(context: Context) =
        suspendCoroutine<Boolean> { continuation ->
            val adUnitId = context.resources.getString(R.string.interstitial_ad_unit)
            LogUtils.LOGI(tag, adUnitId)

            AdManagerInterstitialAd.load(
                context,
                adUnitId,
                createAdRequest(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        interstitialAd = null
                        // A failed load restarts the cycle, so every threshold must be met again
                        // before the next attempt.
                        resetLocalValues()
                        val errorMessage =
                            "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                        logger.e(
                            tag,
                            errorMessage,
                            Throwable(errorMessage)
                        )
                        continuation.resume(false)
                    }

                    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                        super.onAdLoaded(ad)
                        interstitialAd = ad
                        incrementNumberOfAdsShown()
                        continuation.resume(true)
                    }
                })
            // The request is counted as soon as it is issued, whatever the outcome.
            incrementNumberOfAdsRequested()
        }
}
