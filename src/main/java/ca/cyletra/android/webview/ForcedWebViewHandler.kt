/*
 * Search handler for queries that CbcUtils can turn into a URL. It sends
 * ForcedWebViewSearchNavDetails with that URL and an empty title to the navigation handler and
 * returns true. When no URL is extracted, it returns false and does nothing.
 */
package ca.cyletra.android.webview

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.CbcUtils

/**
 * Forces a webview that loads the url extracted from the search query.
 */
class ForcedWebViewHandler : SearchDelegate.Handler {
    override fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean {
        val urlFromSearchQuery = CbcUtils.getUrlFromSearchQuery(query)
        return if (urlFromSearchQuery != null) {
            // The title stays empty, and ForcedWebViewSearchNavActionHandler later passes it as
            // key_stub_title.
            navDetailsHandler.handleNavDetails(
                ForcedWebViewSearchNavDetails(
                    url = urlFromSearchQuery,
                    title = ""
                )
            )
            true
        } else {
            false
        }
    }
}
