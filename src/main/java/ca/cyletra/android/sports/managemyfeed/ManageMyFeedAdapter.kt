/*
 * Shows header and checkable category rows from a private mutable copy of the given items. Each
 * checkbox toggle replaces that row with a flipped copy and passes the whole list to saveItems.
 */
package ca.cyletra.android.sports.managemyfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.sports.R

internal class ManageMyFeedAdapter(
    items: List<Item>,
    private val saveItems: (List<Item>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // this are meant to be mutable, to track changes in interactions
    private val items = items.toMutableList()

    /**
     * Returns the live mutable list typed as List, so later toggles show through it.
     */
    fun items(): List<Item> {
        return items
    }

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderItem -> {
                R.layout.item_manage_my_feed_header
            }
            else -> {
                R.layout.item_manage_my_feed_checkable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewType.let {
            if (it == R.layout.item_manage_my_feed_header) {
                ::HeaderViewHolder
            } else {
                ::CheckableCategoryViewHolder
            }
        }(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CheckableCategoryItem -> {
                if (holder is CheckableCategoryViewHolder) {
                    holder.bind(item, ::onCheckedChanged)
                }
            }
            else -> {}
        }
    }

    /**
     * The position comes from bindingAdapterPosition and must point at a checkable item, or the
     * cast throws. Example: an unchecked item at 3 becomes checked, then saveItems receives the
     * full list.
     */
    internal fun onCheckedChanged(position: Int) {
        val item = items[position] as CheckableCategoryItem
        items[position] = item.copy(isChecked = item.isChecked.not())
        saveItems(items)
    }
}
