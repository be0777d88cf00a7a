/*
 * Fills a fixed five-card layout from a bucket's lineup items and toggles the empty state. Card
 * view ids and holder types are paired by index, and LineupItemCardBinder places items into those
 * slots in one call.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.utils.Flags
import ca.cyletra.android.utils.ViewUtils

class FiveCardViewHolder(
    itemView: View,
    bucketCallbacks: BucketCallbacks?,
    private val cardBinder: LineupItemCardBinder
) : BaseViewHolder(itemView, bucketCallbacks!!) {
    companion object {
        /**
         * Index-paired with FLAG_HOLDERS: card1 is full, cards 2–3 are half, and cards 4–5 are
         * small.
         */
        private val CARD_IDS = listOf(
            R.id.card1,
            R.id.card2,
            R.id.card3,
            R.id.card4,
            R.id.card5)

        private val FLAG_HOLDERS = listOf(
            Flags.HolderType.FULL_CARD,
            Flags.HolderType.BUCKET_HALF_CARD,
            Flags.HolderType.BUCKET_HALF_CARD,
            Flags.HolderType.BUCKET_SMALL_CARD,
            Flags.HolderType.BUCKET_SMALL_CARD)
    }

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val config = bucket.configuration
        // Precondition: keyedAggregateRequest must be non-null, or this throws; its lineup slug
        // and aggregate request are both passed to the binder.
        cardBinder.bindAllCards(itemView, CARD_IDS, bucket.lineupItems, FLAG_HOLDERS,
            config.keyedAggregateRequest!!.aggregateRequest.lineupSlug,
            config.keyedAggregateRequest!!.aggregateRequest,
            config.title, config.hideCategoryLabels, true, config.hideLastUpdate
        )
        setNoResults(bucket.lineupItems)
    }

    /**
     * With an empty list, recycler_view is gone and no_results_container is visible; with any
     * items the reverse holds.
     */
    private fun setNoResults(lineupItems: List<LineupItem>){
        ViewUtils.setVisibleOrGone(itemView.findViewById<View?>(R.id.recycler_view), lineupItems.isNotEmpty())
        ViewUtils.setVisibleOrGone(itemView.findViewById<View?>(R.id.no_results_container), lineupItems.isEmpty())
    }
}
