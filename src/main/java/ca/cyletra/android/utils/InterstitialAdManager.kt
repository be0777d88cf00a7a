/*
 * Process-wide holder that routes default and Olympics interstitial calls to two ad objects. It
 * passes each object the same behavior and the same closed-event LiveData. The companion keeps a
 * single instance: either initialize overload creates it only when none exists, so a later call
 * with another behavior is ignored. getInstance throws until one of them has run. Only the
 * Olympics ad has a load step here, while the default ad is shown directly.
 */
package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.experiments.interstitial.DefaultInterstitialAdBehavior
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

/***
* Loads and shows the default and Olympics interstitial ads.
*/
class InterstitialAdManager(private val interstitialAdBehavior: InterstitialAdBehavior): AdManager {
    private val olympicsInterstitialAdManager = OlympicsInterstitialAd()
    private val defaultInterstitialAdManager = DefaultInterstitialAd()
    /**
     * Handed to both ad objects, so observers of hasAdBeenClosed receive whatever either one
     * posts.
     */
    private val _hasAdBeenClosed = MutableLiveData<Event<Unit>>()

    override fun showDefaultInterstitialAd(
        context: Context,
        enabled: Boolean
    ): Boolean {
        return defaultInterstitialAdManager.showLoadedAd(context, interstitialAdBehavior, _hasAdBeenClosed, enabled)
    }

    override fun loadOlympicsInterstitialAd(context: Context, enabled: Boolean) {
        olympicsInterstitialAdManager.loadAd(context, interstitialAdBehavior, _hasAdBeenClosed, enabled)
    }

    override fun showOlympicsInterstitialAd(
        context: Context,
        enabled: Boolean
    ): Boolean {
        return olympicsInterstitialAdManager.showLoadedAd(context, interstitialAdBehavior, _hasAdBeenClosed, enabled)
    }

    /**
     * Exposed with the read-only LiveData type, so callers cannot post through this property.
     */
    override val hasAdBeenClosed: LiveData<Event<Unit>>
        get() {
            return _hasAdBeenClosed
        }

    companion object {
        private const val TAG = "InterstitialAdManager"

        /** Use to initialize the manager when the interstitial behavior is needed */
        fun initialize(interstitialAdBehavior: InterstitialAdBehavior) {
            if (interstitialAdManager == null) {
                interstitialAdManager = InterstitialAdManager(interstitialAdBehavior)
            }
        }

        /** Use to initialize the manager when the standard behavior is needed */
        @JvmStatic
        fun initialize() {
            if (interstitialAdManager == null) {
                interstitialAdManager = InterstitialAdManager(DefaultInterstitialAdBehavior())
            }
        }

        @JvmStatic
        fun getInstance(): InterstitialAdManager {
            if (interstitialAdManager == null) {
                LogUtils.LOGI(
                    TAG,
                    "No InterstitialAdManager instance was found, did you forget to initialize it?"
                )
                // The message is logged and then the exception thrown, so initialize must run
                // before the first getInstance.
                throw IllegalStateException("InterstitialAdManager not initialized")
            }
            return interstitialAdManager!!
        }

        private var interstitialAdManager: InterstitialAdManager? = null
    }
}
