/*
 * Binds a bucket to whichever layouts the item view contains. If a table layout exists, the first
 * items go into four fixed cards. If a recycler view exists, the items go into a horizontal side
 * scroller backed by this holder's own SideScrollerAdapter. Either, both or neither may apply to a
 * given layout. The empty state is toggled last based on whether the item list has entries. The
 * adapter persists across binds, so a recycled holder only resubmits its list and does not rebuild
 * the scroller.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.bucket.ui.viewholders.sidescroller.MarginItemDecoration
import ca.cyletra.android.bucket.ui.viewholders.sidescroller.SideScrollerAdapter
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator
import ca.cyletra.android.utils.Flags
import ca.cyletra.android.utils.ViewUtils

class FourCardViewHolder(
    itemView: View,
    bucketCallbacks: BucketCallbacks?,
    private val cardBinder: LineupItemCardBinder,
    private val itemTouchListener: RecyclerView.OnItemTouchListener
) : BaseViewHolder(itemView, bucketCallbacks!!) {

    /**
     * Index-paired with FLAG_HOLDERS, and all four slots use the FOUR_CARD holder type.
     */
    companion object {
        private val CARD_IDS = listOf(
            R.id.fourCard1,
            R.id.fourCard2,
            R.id.fourCard3,
            R.id.fourCard4
        )

        private val FLAG_HOLDERS = listOf(
            Flags.HolderType.FOUR_CARD,
            Flags.HolderType.FOUR_CARD,
            Flags.HolderType.FOUR_CARD,
            Flags.HolderType.FOUR_CARD
        )
    }

    /**
     * One adapter per holder, created once; the identity check in bind relies on it staying the
     * same object.
     */
    private var adapter: SideScrollerAdapter = SideScrollerAdapter(cardBinder)

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val config = bucket.configuration
        // The four-card binding runs only when the layout contains tableLayout.
        itemView.findViewById<View?>(R.id.tableLayout)?.let {
            bindFourCardLayout(bucket, config)
        }

        itemView.findViewById<RecyclerView?>(R.id.recycler_view)?.let {
            // The recycler view gets a new animator instance on every bind, including rebinds of a
            // recycled holder.
            it.itemAnimator = NoChangeAnimationsDefaultItemAnimator()
            // bind adapter
            if (it.adapter !== adapter) {
                it.adapter = adapter
                // Attached once per holder, on the first bind, so a recycled holder keeps a
                // single touch listener and decoration.
                it.addOnItemTouchListener(itemTouchListener)
                // The side scroller gap is read in pixels and truncated to an Int; for example
                // 12.7 becomes 12.
                it.addItemDecoration(MarginItemDecoration(itemView.resources.getDimension(R.dimen.side_scroller_card_gap).toInt()))
            }
            bindSwimLane(bucket, config)
        }
        setNoResults(bucket.lineupItems)
    }

    /**
     * Precondition: keyedAggregateRequest must be non-null, or this throws, unlike bindSwimLane,
     * which passes null through.
     */
    private fun bindFourCardLayout(bucket: Bucket, config: BucketConfiguration) {
        cardBinder.bindAllCards(
            itemView, CARD_IDS, bucket.lineupItems, FLAG_HOLDERS,
            config.keyedAggregateRequest!!.aggregateRequest.lineupSlug,
            config.keyedAggregateRequest!!.aggregateRequest,
            config.title, config.hideCategoryLabels, true, config.hideLastUpdate
        )
    }

    /**
     * The adapter receives the whole lineup list; a missing aggregate request yields null slug and
     * request.
     */
    private fun bindSwimLane(bucket: Bucket, config: BucketConfiguration) {
        adapter.submitList(
            bucket.lineupItems,
            config.keyedAggregateRequest?.aggregateRequest?.lineupSlug,
            config.keyedAggregateRequest?.aggregateRequest,
            config.title,
            config.hideCategoryLabels,
            config.hideLastUpdate
        )
    }

    /**
     * Same empty-state toggle as the five-card holder: an empty list shows no_results_container
     * and hides the scroller.
     */
    private fun setNoResults(lineupItems: List<LineupItem>) {
        ViewUtils.setVisibleOrGone(itemView.findViewById<View?>(R.id.recycler_view), lineupItems.isNotEmpty())
        ViewUtils.setVisibleOrGone(itemView.findViewById<View?>(R.id.no_results_container),
            lineupItems.isEmpty())
    }
}
