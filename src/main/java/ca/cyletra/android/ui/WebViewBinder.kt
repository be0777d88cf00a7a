package ca.cyletra.android.ui

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Handles the lifecycle of a set of WebViews.
 * This will cache instances of WebViews by a key so that reuse of WebViews is possible.
 */
class WebViewBinder<Key> {

    /**
     * WebViews stay cached for as long as the binder lives, and nothing here evicts or destroys
     * them.
     */
    private val cache: MutableMap<Key, WebView> = mutableMapOf()

    /**
     * Binds the WebView with the key to the container.
     * Creates the WebView and cache it if one does not yet exist with the key.
     * Calls the load action to initialize the WebView's content.
     * Removes the WebView from any previous parent and add it to the container.
     *
     * @param key The unique identifier to retrieve the WebView from cache.
     * @param container Will be set to contain the WebView identified by the key.
     * @param loadAction This action will be called to initialize the WebView's content.
     * Examples: loadAction = { it.loadUrl(videoUrl) } / loadAction = { it.loadData(htmlData, "text/html", null) }
     */
    fun bind(
        key: Key,
        container: ViewGroup,
        loadAction: (WebView) -> Unit
    ) {

        // loadAction runs only when a key is first bound. A later bind with the same key reuses
        // the cached view as it is and ignores the new loadAction.
        val webView = cache[key] ?: WebView(container.context).also { newWebView ->

            newWebView.webViewClient = ExternalUrlOpeningClient()
            newWebView.settings.javaScriptEnabled = true
            newWebView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // invoke callback now since this is the first time the view is being bound. It's up
            // to the caller to define how to load its content.
            loadAction(newWebView)

            // also add it to the cache
            cache[key] = newWebView
        }

        // remove from previous parent (if any)
        webView.parent?.let { (it as? ViewGroup)?.removeAllViews() }

        // clean up container (remove all views)
        container.removeAllViews()

        // add webView into the container
        container.addView(webView)
    }
}
