/*
 * When the owner is created, it reads a private preferences file named by localClassName to decide
 * whether this is the first launch, and stores the answer in CbcTracking.sNewUser.
 */
package ca.cyletra.android.analytics

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.Constants

class NewUserLifecycleObserver(private val appContext: Context, private val localClassName: String) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val prefs = appContext.getSharedPreferences(localClassName, Context.MODE_PRIVATE)
        // A missing key defaults to true, so the first run reads true.
        val isFirstLaunch = prefs.getBoolean(Constants.FIRST_LAUNCH, true)
        if (isFirstLaunch) {
            // This is written once, so every later onCreate reads false.
            prefs.edit().putBoolean(Constants.FIRST_LAUNCH, false).apply()
        }
        CbcTracking.sNewUser = isFirstLaunch
    }
}
