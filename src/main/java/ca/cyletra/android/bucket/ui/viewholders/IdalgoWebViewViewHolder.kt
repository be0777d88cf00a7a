/*
 * Creates the WebView and its header once per bucket and keeps them in the two SparseArrays it is
 * given, keyed by the bucket's hash code, so they outlive any single holder. On each bind the base
 * class binds the shared parts first. The pair is then taken from the arrays, detached from any
 * earlier parent and placed in this holder's two containers. A header passed to the constructor
 * wins over the one in the bucket's configuration.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.model.Header
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.widget.CustomFontTextView

/**
 * Shows the Idalgo widget page of the bucket's url in a WebView. Like the Gracenote holder, the
 * WebView and its header are cached by bucket hash in the adapter's arrays, so a recycled holder
 * reuses an already loaded widget.
 */
class IdalgoWebViewViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks,
    private val widgetContainer: SparseArray<WebView>,
    private val widgetHeaders: SparseArray<View>,
    private val header: Header?
) : BaseViewHolder(view, bucketCallbacks) {

    override fun bind(bucket: Bucket) {
        super.bind(bucket)

        val bucketHash = bucket.hashCode()
        // Both arrays use the same key, but only the web view decides whether to create, so a
        // cached entry whose header was null stays without one.
        var webView = widgetContainer[bucketHash]
        var headerView = widgetHeaders[bucketHash]

        if (webView == null) {
            webView = createWebView(bucket.configuration.url)
            headerView = createHeader(header ?: bucket.configuration.header)
            widgetContainer.put(bucketHash, webView)
            widgetHeaders.put(bucketHash, headerView)
        } else {
            // A cached view may still be attached to another holder's container.
            (webView.parent as? ViewGroup)?.removeView(webView)
            (headerView?.parent as? ViewGroup)?.removeView(headerView)
        }

        // Clearing first leaves only the current bucket's view in the container; a layout without
        // the container skips this.
        itemView.findViewById<FrameLayout>(R.id.idalgo_container)?.let {
            it.removeAllViews()
            it.addView(webView, 0)
        }

        itemView.findViewById<FrameLayout>(R.id.idalgo_header)?.let {
            it.removeAllViews()
            headerView?.let { view -> it.addView(view, 0) }
        }

        // Without a url there is nothing to show.
        ViewUtils.setVisibleOrGone(itemView.findViewById<View?>(R.id.no_results_container), bucket.configuration.url == null)
    }

    private fun createHeader(header: Header?): View? {
        // No title means no header view, even when a subtitle is set. The subtitle view is made
        // visible only for a non-empty subtitle.
        if (header?.title == null) {
            return null
        }
        // Inflated with no parent, because the view is added to a container later and may move
        // between holders.
        val headerView = LayoutInflater.from(itemView.context).inflate(R.layout.view_header_generic, null)
        headerView.findViewById<CustomFontTextView>(R.id.header_title)?.text = header.title
        header.subtitle?.let {
            if (it.isNotEmpty()) {
                headerView.findViewById<CustomFontTextView>(R.id.header_subtitle)?.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            }
        }
        return headerView
    }

    private fun createWebView(url: String?): WebView {
        val webView = WebView(itemView.context)
        webView.apply {
            // The widget page is built by scripts.
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Loading starts as soon as the view is created, before it is attached; spaces around
            // the url are trimmed first.
            url?.let { loadUrl(it.trim()) }
        }
        return webView
    }
}
