/*
 * Shows the prompt row for a bucket that is not configured yet. It replaces the base holder's
 * title and subtitle with the configuration's unconfigured variants and puts the unconfigured
 * empty text in the row.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import android.widget.TextView

import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.model.BucketConfiguration

class UnconfiguredPromptViewHolder(view: View, bucketCallbacks: BucketCallbacks)
    : BaseViewHolder(view, bucketCallbacks) {

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val emptyTextView = itemView.findViewById<TextView>(R.id.empty_text)
        emptyTextView.text = bucket.configuration.unconfiguredEmptyText
    }

    override fun getTitle(configuration: BucketConfiguration) : String {
        // Throws a NullPointerException when unconfiguredTitle is null, so any bucket bound here
        // must carry that title.
        return configuration.unconfiguredTitle!!
    }

    override fun getSubtitle(configuration: BucketConfiguration) : String? {
        return configuration.unconfguredSubtitle
    }
}
