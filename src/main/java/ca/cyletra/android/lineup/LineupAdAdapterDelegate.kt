/*
 * Adapter delegate for LineupAd slots. Items of that type get the ad layout id as their view type.
 * The layout is inflated into a LineupAdViewHolder that shares the adsLifecycleManager and
 * adProvider. Binding hands the slot to the holder, which finds or loads the slot's ad.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.databinding.ItemLineupAdBinding
import ca.cyletra.android.ui.AdapterDelegate

/**
 * Shows the [LineupAd] slots of a lineup. The slot's hierarchy already carries the Olympics choice
 * made by [LineupContentIntersperser] from the same repository and sports title.
 */
class LineupAdAdapterDelegate(
    private val adsLifecycleManager: AdsLifecycleManager,
    private val adProvider: AdProvider,
    private val olympicsRepository: OlympicsRepository,
    private val olympicsSportsTitle: String?,
) : AdapterDelegate<Any> {

    /**
     * Also used as the view type, so getItemViewType and onCreateViewHolder match on the same
     * value.
     */
    private val layoutRes = R.layout.item_lineup_ad

    override fun getItemViewType(item: Any): Int? = if (item is LineupAd) layoutRes else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> LineupAdViewHolder(
                ItemLineupAdBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                adsLifecycleManager,
                adProvider
            )
            else -> null
        }

    /**
     * Returns true only when a LineupAd meets a LineupAdViewHolder. Any other pair binds nothing
     * and returns false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean =
        if (item is LineupAd && holder is LineupAdViewHolder) {
            holder.bind(item)
            true
        } else {
            false
        }
}
