/*
 * Binds a bucket to an ad slot. It sizes the ad container from the bucket's configured ad size,
 * then looks for an ad view cached in AdsLifecycleManager under the bucket's hash code. On a miss
 * it builds the ad unit path, has AdProvider create and load a new ad, and caches it. The ad view
 * is then moved into this holder's container.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.model.Header
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.utils.getAdSize
import com.google.android.gms.ads.AdSize

class AdViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks,
    private val manager: AdsLifecycleManager,
    private val provider: AdProvider,
    private val header: Header?
) :
    BaseViewHolder(view, bucketCallbacks) {
    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val adSize = bucket.configuration.adSize.getAdSize()
        val context = itemView.context
        setUpAdPlaceholderBackground(context, adSize)
        // Buckets with equal hash codes share one cached ad view, so the same ad survives
        // rebinding and recycling.
        val key = bucket.hashCode()
        var adView = manager.getAd(key)
        // A cached ad may still sit inside another holder's container, so the else branch empties
        // its old parent; addView throws if the child already has a parent.
        if (adView == null) {
            var adUnit = itemView.context.getString(R.string.cbcframework_base_ad_unit)
            val adHierarchy = bucket.configuration.adHierarchy
            if (adHierarchy != null) {
                // Example: hierarchy "news" with header title "BASKETBALL" appends
                // "/news/basketball" (case-insensitive match, lowercased, spaces and hyphens
                // removed); any other header appends just "/news".
                adUnit += if(header != null && "Basketball".equals(header.title, true)){
                    "/$adHierarchy/${header.title?.lowercase()?.replace(" ", "")?.replace("-","")}"
                }else{
                    "/$adHierarchy"
                }
            }
            adView = provider.createAd(itemView.context, adSize, adUnit)
            provider.loadAd(adView)
            manager.addAd(key, adView)
        } else {
            (adView.parent as? ViewGroup)?.removeAllViews()
        }
        val container = itemView.findViewById<FrameLayout>(R.id.ad_container)
        container.removeAllViews()
        container.addView(adView)
    }

    /**
     * Converts the ad size from dp to pixels and writes it into the container's existing layout
     * params object in place, so the placeholder reserves the ad's space before the ad loads.
     */
    private fun setUpAdPlaceholderBackground(context: Context, adSize: AdSize) {
        val params = itemView.findViewById<FrameLayout>(R.id.ad_container).layoutParams
        params.width = ViewUtils.convertDpToPixel(adSize.width.toFloat(), context).toInt()
        params.height = ViewUtils.convertDpToPixel(adSize.height.toFloat(), context).toInt()
    }
}
