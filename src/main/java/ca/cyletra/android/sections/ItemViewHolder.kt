/*
 * Binds one Item to an item_section row. It shows the image and loads it through Glide when a URL
 * exists and hides it otherwise. It then sets the title and routes taps on the container to the
 * ItemCallbacks method that matches the item's subtype.
 */
package ca.cyletra.android.sections

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.android.widget.CustomFontTextView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up on every bind. Rebinding a recycled row overwrites the image visibility,
     * the text and the click listener, so taps reach the item from the latest bind.
     */
    fun bind(item: Item, callbacks: ItemCallbacks) {
        val layout = itemView.findViewById<LinearLayout>(R.id.main_layout_container)
        val imageView = itemView.findViewById<ImageView>(R.id.image)
        val textView = itemView.findViewById<CustomFontTextView>(R.id.title)
        item.imageUrl?.let {
            imageView.visible()
            GlideApp.with(imageView)
                    .load(it)
                    .into(imageView)
        } ?: imageView.gone()
        textView.text = item.title
        layout.setOnClickListener {
            when (item) {
                is SingleLayoutItem -> callbacks.onSingleLayoutItemClicked(item)
                is MultiLayoutItem -> callbacks.onMultiLayoutItemClicked(item)
                is NestedItem -> callbacks.onNestedItemClicked(item)
                is SubNavigationItem -> callbacks.onSubNavigationItemClicked(item)
                else -> Unit
            }
        }
    }
}
