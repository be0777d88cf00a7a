/*
 * Wraps a ContentPackageView as the item view and forwards each bound lineup item with its
 * components.
 */
package ca.cyletra.android.lineup

import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.contentpackage.ContentPackageView

class ContentPackageViewHolder(
    private val contentPackageView: ContentPackageView,
) : RecyclerView.ViewHolder(contentPackageView) {
    fun bind(lineupItem: LineupItem) {
        // components must be non-null; a null list throws a NullPointerException.
        contentPackageView.bind(
            lineupItem,
            lineupItem.components!!,
        )
    }
}
