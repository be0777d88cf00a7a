/*
 * Binds one section row. Visibility is set on every bind because views are recycled: the header
 * container shows only at position 0, and the image and subtitle show only when they have data.
 * The image is loaded with GlideApp from the drawable that getDrawableResource returns for
 * imageUrl. Clicks reach callbacks only for SubNavigationItem.
 */
package ca.cyletra.android.sections

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.android.widget.CustomFontTextView

class OlympicsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(
        item: Item,
        callbacks: ItemCallbacks,
        position: Int
    ) {
        val container = itemView.findViewById<LinearLayout>(R.id.container)
        // Both branches are needed so a recycled view keeps no stale state; position 0 shows the
        // container, and position 3 hides it.
        if (position == 0) {
            container.visible()
        } else {
            container.gone()
        }
        val image = itemView.findViewById<ImageView>(R.id.image)
        if (item.imageUrl != null) {
            image.visible()
            GlideApp.with(image)
                .load(itemView.context.getDrawableResource(item.imageUrl!!))
                .into(image)
        } else {
            image.gone()
        }
        val title = itemView.findViewById<CustomFontTextView>(R.id.title)
        title.text = item.title
        val subtitle =
            itemView.findViewById<CustomFontTextView>(R.id.subtitle)
        // Only SubNavigationItem has a subtitle here, so every other item type hides this view.
        if (item is SubNavigationItem && item.subtitle != null) {
            subtitle.visible()
            subtitle.text = item.subtitle
        } else {
            subtitle.gone()
        }
        // The listener is replaced on each bind; clicks on other item types do nothing.
        itemView.setOnClickListener {
            if (item is SubNavigationItem) {
                callbacks.onSubNavigationItemClicked(item)
            }
        }
    }
}
