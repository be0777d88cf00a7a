/*
 * Opens WebViewActivity for ForcedWebViewSearchNavDetails, passing the URL and title along with
 * the app-name and app-url strings as defaults. It also masks the URL and hides the share button.
 * Any other nav details return false without acting.
 */
package ca.cyletra.android.webview

import androidx.core.os.bundleOf
import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.ui.WebViewActivity

class ForcedWebViewSearchNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction) =
        if (navAction.navDetails is ForcedWebViewSearchNavDetails) {
            // The bundle keys are string literals shared by name with
            // WebViewContextCardNavActionHandler, so renaming one here requires the same change
            // there.
            WebViewActivity.showWebView(
                bundleOf(
                    "key_stub_title" to (navAction.navDetails as ForcedWebViewSearchNavDetails).title,
                    "webview_url" to (navAction.navDetails as ForcedWebViewSearchNavDetails).url,
                    "stub_default_title" to navAction.context.getString(R.string.app_name),
                    "stub_default_url" to navAction.context.getString(R.string.app_url),
                    "key_mask_url" to true,
                    "key_hide_share_button" to true
                ),
                navAction.context
            )
            true
        } else {
            false
        }
}
