/*
 * Renders header rows of a saved list: a HeaderItem maps to the header layout as its view type,
 * which inflates a HeaderItemViewHolder, and binding goes ahead only when item and holder both
 * match; otherwise null or false is returned.
 */
package ca.cyletra.android.saved.header

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.saved.HeaderItem
import ca.cyletra.android.saved.Item
import ca.cyletra.android.ui.AdapterDelegate

class HeaderItemAdapterDelegate : AdapterDelegate<Item> {
    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates viewType directly.
     */
    private val layoutRes: Int = R.layout.item_saved_header

    override fun getItemViewType(item: Item): Int? {
        return if (item is HeaderItem) layoutRes else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return if (viewType == layoutRes) {
            HeaderItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        } else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Item): Boolean {
        return if (item is HeaderItem && holder is HeaderItemViewHolder) {
            holder.bind(item)
            true
        } else false
    }
}
