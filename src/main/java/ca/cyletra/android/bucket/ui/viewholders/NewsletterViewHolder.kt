/*
 * Binds a newsletter bucket row. After the base binding, a row whose configuration has no id stays
 * as is, a row with a view state is drawn by the item binder, and any other row asks the callbacks
 * to fetch its content.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View

import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.bucket.ui.NewsletterItemBinder
import ca.cyletra.android.data.entities.Bucket

class NewsletterViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks,
    private val newsletterItemBinder: NewsletterItemBinder)
    : BaseViewHolder(view, bucketCallbacks) {

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        val newsletterId  = bucket.configuration.id ?: return
        // Until updatedViewState is set, every bind of this row calls fetchContent again for the
        // same id.
        if (bucket.configuration.updatedViewState != null) {
            newsletterItemBinder.bind(itemView, bucket.configuration, bucketCallbacks)
        } else {
            bucketCallbacks.fetchContent(newsletterId)
        }
    }
}
