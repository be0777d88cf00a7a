/*
 * Opens WebViewActivity for context-card navigation whose arguments have type "WebView", passing
 * the card's title and URL with the app-name and app-url defaults. Other card types and other nav
 * details return false. Unlike the search handler, it sets neither URL masking nor share-button
 * hiding.
 */
package ca.cyletra.android.webview

import androidx.core.os.bundleOf
import ca.cyletra.android.R
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.ui.WebViewActivity

class WebViewContextCardNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction) =
        if (navAction.navDetails is ContextCardNavDetails) {
            val navDetails = navAction.navDetails as ContextCardNavDetails
            // The match is exact and case-sensitive, so a type of "webview" returns false.
            if (navDetails.arguments.type == "WebView") {
                WebViewActivity.showWebView(
                    bundleOf(
                        "key_stub_title" to navDetails.arguments.title,
                        "webview_url" to navDetails.arguments.url,
                        "stub_default_title" to navAction.context.getString(R.string.app_name),
                        "stub_default_url" to navAction.context.getString(R.string.app_url),
                    ),
                    navAction.context
                )
                true
            } else {
                false
            }
        } else {
            false
        }
}
