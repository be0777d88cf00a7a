/*
 * Registers a Koin module that supplies two NavActionHandler singletons and two
 * SearchDelegate.Handler singletons. Each is bound to its interface type, so it can be looked up
 * by that type.
 */
package ca.cyletra.android.webview

import ca.cyletra.android.lineup.navigation.SourceIdSearchHandler
import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavActionHandler
import org.koin.dsl.bind
import org.koin.dsl.module

object WebViewModule {
    val webView = module {
        single { WebViewContextCardNavActionHandler() } bind NavActionHandler::class
        single { ForcedWebViewSearchNavActionHandler() } bind NavActionHandler::class

        single { ForcedWebViewHandler() } bind SearchDelegate.Handler::class
        single { SourceIdSearchHandler() } bind SearchDelegate.Handler::class
    }
}
