/*
 * Shows a bucket whose header layout is named in its configuration. It first sets the item's side
 * and bottom margins to the lineup gap and keeps the top margin. If the layout name resolves, it
 * inflates that layout and fills its title and subtitle. A click on it navigates through
 * BucketCallbacks. It then replaces the contents of the header container.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.main.getLayoutResource

class CustomBucketViewHolder(view: View, bucketCallbacks: BucketCallbacks) :
    BaseViewHolder(view, bucketCallbacks) {

    override fun bind(bucket: Bucket) {
        super.bind(bucket)

        val margin = itemView.resources.getDimensionPixelSize(R.dimen.lineup_decoration_gap)
        itemView.layoutParams.apply {
            // Precondition: the parent must supply MarginLayoutParams, or this cast throws
            // ClassCastException.
            this as ViewGroup.MarginLayoutParams
            setMargins(margin, topMargin, margin, margin)
        }
        // Reassigning the params makes the view request a new layout, so the changed margins take
        // effect.
        itemView.layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams


        // If the configuration has no layout name, or it does not resolve, the header container
        // keeps its current content.
        val layoutRes = bucket.configuration.layoutRes?.let { itemView.context.getLayoutResource(it) }
        layoutRes?.let { res ->
            val view = LayoutInflater.from(itemView.context).inflate(res, null)
            // clickDestination must be non-null when the user taps, because it is force-unwrapped
            // at that point.
            view.setOnClickListener {
                bucketCallbacks.goToScreen(bucket.configuration.clickDestination!!)
            }
            view.findViewById<TextView>(R.id.title).text =
                bucket.configuration.title
            view.findViewById<TextView>(R.id.subtitle).text =
                bucket.configuration.subtitle

            itemView.findViewById<FrameLayout>(R.id.headerContainer).removeAllViews()
            itemView.findViewById<FrameLayout>(R.id.headerContainer).addView(view)
        }
    }
}
