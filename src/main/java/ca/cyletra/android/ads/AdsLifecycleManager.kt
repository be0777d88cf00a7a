/*
 * Keeps ad views keyed by integer and forwards the observed lifecycle's pause, resume and destroy
 * to every stored view; it registers itself on construction and unregisters on destroy.
 */
package ca.cyletra.android.ads

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdsLifecycleManager(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val ads: SparseArray<AdManagerAdView> = SparseArray()

    init {
        lifecycle.addObserver(this)
    }

    fun addAd(key: Int, ad: AdManagerAdView) {
        // Putting a key that already exists replaces the earlier view without destroying it.
        ads.put(key, ad)
    }

    fun getAd(key: Int): AdManagerAdView? {
        return ads[key]
    }

    override fun onPause(owner: LifecycleOwner) {
        ads.forEach { _, value ->
            value.pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        ads.forEach { _, value ->
            value.resume()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ads.forEach { _, value ->
            value.destroy()
        }
        // Clearing after destroying means getAd returns null for every key afterwards instead of a
        // destroyed view.
        ads.clear()

        lifecycle.removeObserver(this)
    }
}
