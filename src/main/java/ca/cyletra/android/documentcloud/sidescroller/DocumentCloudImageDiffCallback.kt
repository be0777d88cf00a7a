/*
 * Tells DiffUtil how to compare DocumentCloudImage items: identity comes from the index alone,
 * content from the model's equals.
 */
package ca.cyletra.android.documentcloud.sidescroller

import androidx.recyclerview.widget.DiffUtil

import ca.cyletra.android.documentcloud.models.DocumentCloudImage

internal object DocumentCloudImageDiffCallback : DiffUtil.ItemCallback<DocumentCloudImage>() {
    override fun areItemsTheSame(old: DocumentCloudImage, new: DocumentCloudImage): Boolean {
        // Two images sharing an index count as one item even if other fields differ, so DiffUtil
        // then asks areContentsTheSame instead of treating them as separate items.
        return old.index == new.index
    }

    override fun areContentsTheSame(old: DocumentCloudImage, new: DocumentCloudImage): Boolean {
        return old == new
    }
}
