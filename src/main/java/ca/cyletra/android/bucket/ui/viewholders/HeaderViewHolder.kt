/*
 * Binds a header item: loads the bucket's configured URL as an image with Glide and shows the
 * divider only for buckets marked with a bottom separator.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import android.widget.ImageView

import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.utils.visibleOrGone

class HeaderViewHolder(
    view: View,
    bucketCallbacks: BucketCallbacks
) : BaseViewHolder(view, bucketCallbacks) {

    override fun bind(bucket: Bucket) {
        super.bind(bucket)
        GlideApp.with(itemView.findViewById<View>(R.id.image))
            .load(bucket.configuration.url)
            .into(itemView.findViewById<ImageView>(R.id.image))
        // The comparison with true makes a null hasBottomSeparator count as false.
        itemView.findViewById<View>(R.id.divider)
            .visibleOrGone(bucket.configuration.hasBottomSeparator == true)
    }
}
