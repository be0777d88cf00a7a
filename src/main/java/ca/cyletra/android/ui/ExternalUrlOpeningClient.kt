/*
 * Sends WebView link loads out of the app. Both shouldOverrideUrlLoading variants hand the URL to
 * openExternally, which fires an ACTION_VIEW intent and reports whether it could.
 */
package ca.cyletra.android.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps an embedded WebView on its own content: links the user follows open outside the app
 * with ACTION_VIEW instead of inside the embed.
 */
class ExternalUrlOpeningClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Loads not started by a tap (redirects, frames) stay in the WebView.
        if (!request.hasGesture()) return false
        return openExternally(view, request.url)
    }

    /**
     * This older callback carries no gesture information, so every URL it receives is opened
     * externally.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        openExternally(view, Uri.parse(url))

    /**
     * Returns true to cancel the WebView load once another activity has taken the URI. It returns
     * false when none can handle it, so the WebView loads the URI itself. NEW_TASK allows starting
     * from a context that is not an activity.
     */
    private fun openExternally(view: WebView, uri: Uri): Boolean {
        return try {
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
