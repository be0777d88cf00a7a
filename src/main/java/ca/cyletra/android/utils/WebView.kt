/*
 * Turns on force-dark rendering when it is requested and the installed WebView supports it. With
 * false, the settings are left unchanged.
 */
package ca.cyletra.android.utils

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun WebView.forceDark(force: Boolean = true) {
    if (force && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
    }
}
