/*
 * Lets a delegating RecyclerView adapter show SelectableSavedItem rows. The layout resource id
 * doubles as the view type: getItemViewType claims matching items with it, onCreateViewHolder
 * inflates a SelectableSavedItemViewHolder for it, and onBindViewHolder hands the item to that
 * holder. Each method returns null or false for anything this delegate does not own, so other
 * delegates can handle it.
 */
package ca.cyletra.android.saved.selectablesaveditem

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.databinding.ItemSavedSelectableBinding
import ca.cyletra.android.saved.Item
import ca.cyletra.android.saved.SelectableSavedItem
import ca.cyletra.android.ui.AdapterDelegate
import ca.cyletra.android.utils.RelativeTime

class SelectableSavedItemAdapterDelegate(
    private val lastUpdateSetter: RelativeTime,
    private val selectableCallbacks: SelectableCallbacks
) : AdapterDelegate<Item> {

    private val layoutRes: Int = R.layout.item_saved_selectable

    /**
     * Null means the item is not a SelectableSavedItem and another delegate has to claim it.
     */
    override fun getItemViewType(item: Item): Int? {
        return when (item) {
            is SelectableSavedItem -> layoutRes
            else -> null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        when (viewType) {
            layoutRes -> {
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                val binding: ItemSavedSelectableBinding =
                    ItemSavedSelectableBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SelectableSavedItemViewHolder(binding, lastUpdateSetter, selectableCallbacks)
            }
            else -> null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Item): Boolean {
        // Both the holder and the item must be this delegate's kinds; false reports that nothing
        // was bound.
        val viewHolder: SelectableSavedItemViewHolder = (holder as? SelectableSavedItemViewHolder)
            ?: return false

        return when (item) {
            is SelectableSavedItem -> {
                viewHolder.bind(item)
                true
            }
            else -> false
        }
    }
}
