/*
 * Shows a bucket's context card. It picks a compact or full card layout from the card type and
 * inflates it. If the item view is a FrameLayout, the inflated card replaces the view's children.
 * ContextCardItemCardBinder then fills it in along with the feature name.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.lineup.ContextCardItemCardBinder

class ContextCardBucketViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks,
    private val featureName: FeatureName,
    private val contextCardItemCardBinder: ContextCardItemCardBinder
) :
    BaseViewHolder(view, bucketCallbacks) {
    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        // Without a context card in the configuration, only the base bind runs.
        bucket.configuration.contextCard?.let { contextCard ->
            val itemContextCard = when (contextCard.type) {
                "Compact" -> R.layout.item_compact_context_card
                "Full" -> R.layout.item_full_lineup_context_card
                else -> R.layout.item_compact_context_card
            }
            // Any type other than "Full", including "Compact" and unknown values, uses the compact
            // layout.
            val view = LayoutInflater.from(itemView.context).inflate(itemContextCard, null)
            if (itemView is FrameLayout) {
                (itemView as FrameLayout).removeAllViews()
                (itemView as FrameLayout).addView(view)
            }
            // The binder runs even when the item view is not a FrameLayout and the card was never
            // attached.
            contextCardItemCardBinder.bind(contextCard, view, featureName)
        }
    }
}
