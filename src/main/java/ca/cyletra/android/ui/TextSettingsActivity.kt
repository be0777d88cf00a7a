/*
 * Activity base that applies the user's stored font scale to its resources. On every resume it
 * logs and asks the consent delegate to show its prompt if needed.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.getTAG
import ca.cyletra.logging.Logger

import org.koin.java.KoinJavaComponent

open class TextSettingsActivity : AppCompatActivity() {
    protected var logger: Logger = KoinJavaComponent.get(Logger::class.java)

    override fun attachBaseContext(newBase: Context) {
        val sp = CbcSharedPreferences.getInstance(newBase)
        val useSystemFontScale = sp.useSystemFontScale()
        if (!useSystemFontScale) {
            // The configuration is copied so that newBase's own configuration is not changed. The
            // override is applied before super.attachBaseContext, which is when it must be set.
            val configuration = Configuration(newBase.resources.configuration)
            configuration.fontScale = sp.customFontScale()

            applyOverrideConfiguration(configuration)
        }

        super.attachBaseContext(newBase)
    }

    override fun onResume() {
        super.onResume()
        logger.i(getTAG(this), "onTextSettingsActivityResumed()")
        CbcApplication.cmpDelegate.showCMPConsentIfNeeded(this)
    }
}
