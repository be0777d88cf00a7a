/*
 * Embeds a web page in a bucket row by hosting a WebViewFragment in a FragmentContainerView that
 * is added to the row's webview_container. Each pair is built once per bucket hash code and kept
 * in the two SparseArrays passed in, so a rebound or recycled row reuses the cached pair. The
 * properties keep the pair from the last bind so the next bind can detach it.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.ui.WebViewFragment

class WebViewViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks,
    private val viewContainers: SparseArray<WebViewFragment>,
    private val fragmentContainers: SparseArray<FragmentContainerView>
) : BaseViewHolder(view, bucketCallbacks) {

    var webViewFragment: WebViewFragment? = null
    var fragmentContainerView: FragmentContainerView? = null

    override fun bind(bucket: Bucket) {
        super.bind(bucket)

        val container = itemView.findViewById<ConstraintLayout>(R.id.webview_container)
        // Detaches the previous bind's container only while it still sits in this row, so the row
        // never shows two pages.
        fragmentContainerView?.let { if (it.parent === container) container?.removeView(it) }

        // Both caches use this key, so buckets with equal hash codes share one fragment and one
        // container.
        val hashCode = bucket.hashCode()
        webViewFragment = viewContainers[hashCode]
        fragmentContainerView = fragmentContainers[hashCode]
        // On a cache hit the container may still be attached to another row's layout, so the else
        // branch detaches it first, because a view can have only one parent.
        if (fragmentContainerView == null) {
            val fragmentArgs = Bundle()
            bucket.configuration.url?.let {
                // Strips leading and trailing characters up to the space character, then appends
                // two query parameters. A URL with no query string ends up with
                // ?webview=true&appname= followed by the analytics header string.
                val parsedUrl = it.trim { ch -> ch <= ' ' }.let { url -> Uri.parse(url) }
                    .buildUpon()
                    .appendQueryParameter("webview",
                        "true"
                    )
                    .appendQueryParameter("appname",
                        itemView.context.getString(R.string.value_analytics_header)
                    )
                    .build()
                    .toString()
                fragmentArgs.putString("webview_url", parsedUrl)
                fragmentArgs.putBoolean("is_embedded", true)
                fragmentArgs.putString("stub_default_url", "https://www.newsapp.example/sports/broadcast")
                fragmentArgs.putBoolean("key_hide_share_button", true)
                val fragment = WebViewFragment.newInstance(fragmentArgs, false)
                webViewFragment = fragment
                val containerView = createWebView()
                fragmentContainerView = containerView
                fragmentContainers.put(hashCode, containerView)
                viewContainers.put(hashCode, fragment)
            }
        } else {
            (fragmentContainerView!!.parent as? ViewGroup)?.removeView(fragmentContainerView)
        }

        // Nothing to show when the bucket has no URL and nothing is cached, since both stay null.
        val fragment = webViewFragment ?: return
        val containerView = fragmentContainerView ?: return
        // Inserted at index 0, ahead of the container's other children.
        container?.addView(containerView, 0)

        bucketCallbacks.openWebView(fragment, containerView)
    }

    private fun createWebView(): FragmentContainerView {
        val context = itemView.context

        val webViewFragmentView = FragmentContainerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Gives each container a fresh id, since a fragment can only be placed into a
            // container that has an id and several rows can exist at once.
            id = View.generateViewId()
        }
        return webViewFragmentView
    }
}
