/*
 * Holds one ad slot of a lineup. bind first clears the container and sizes it for the slot's ad
 * size. It then takes the ad stored under the slot index in the AdsLifecycleManager, or creates
 * one, starts loading it and stores it. Finally it adds that ad view to the container. The manager
 * outlives any single holder, so one ad view can move between recycled holders.
 */
package ca.cyletra.android.lineup

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.databinding.ItemLineupAdBinding
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.utils.getAdSize
import com.google.android.gms.ads.AdSize

class LineupAdViewHolder(
    private val binding: ItemLineupAdBinding,
    private val manager: AdsLifecycleManager,
    private val provider: AdProvider
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The layout's own width and height, captured once. A fluid ad can then restore them after
     * this holder was resized for a fixed-size ad.
     */
    private val layoutWidth = binding.adContainer.layoutParams.width
    private val layoutHeight = binding.adContainer.layoutParams.height

    fun bind(lineupAd: LineupAd) {
        val adContainer = binding.adContainer
        // The recycled container may still hold the ad of another slot.
        adContainer.removeAllViews()

        val adSize = lineupAd.adSize.getAdSize()
        setUpAdPlaceholderBackground(itemView.context, adSize)

        // The slot index keys the ad, so scrolling back to a slot shows the ad it already loaded.
        var ad = manager.getAd(lineupAd.index)
        if (ad == null) {
            // A slot without its own ad unit falls back to the base ad unit string.
            ad = provider.createAd(
                itemView.context,
                adSize,
                lineupAd.adUnit ?: itemView.context.getString(R.string.cbcframework_base_ad_unit),
                lineupAd.hierarchy
            )
            // The ad is stored right after its load starts. A later bind of the same index
            // therefore reuses it instead of creating another.
            provider.loadAd(ad)
            manager.addAd(lineupAd.index, ad)
        } else {
            // A View can have only one parent, so the ad is detached from its previous container.
            (ad.parent as? ViewGroup)?.removeAllViews()
        }
        adContainer.addView(ad)
    }

    /**
     * Sizes the container to the ad size in pixels, so the slot keeps its space before the ad
     * loads. A fluid ad has no fixed size and keeps the layout's size.
     */
    private fun setUpAdPlaceholderBackground(context: Context, adSize: AdSize) {
        val params = binding.adContainer.layoutParams
        if (adSize.isFluid) {
            params.width = layoutWidth
            params.height = layoutHeight
            return
        }
        // AdSize width and height are in dp, while layout params take pixels. toInt drops any
        // fraction of a pixel.
        params.width = ViewUtils.convertDpToPixel(adSize.width.toFloat(), context).toInt()
        params.height = ViewUtils.convertDpToPixel(adSize.height.toFloat(), context).toInt()
    }
}
