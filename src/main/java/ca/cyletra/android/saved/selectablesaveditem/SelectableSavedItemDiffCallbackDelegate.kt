/*
 * Diff rules for saved-item rows, applied only when both items are SelectableSavedItem. The casts
 * in areItemsTheSame rely on that check.
 */
package ca.cyletra.android.saved.selectablesaveditem

import ca.cyletra.android.saved.Item
import ca.cyletra.android.saved.SelectableSavedItem
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * Saved items are identified by their id; a change of selection state changes the contents.
 */
class SelectableSavedItemDiffCallbackDelegate : ItemDiffCallbackDelegate<Item>() {
    override fun canCompareItems(newItem: Item, oldItem: Item): Boolean =
        newItem is SelectableSavedItem && oldItem is SelectableSavedItem

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        (oldItem as SelectableSavedItem).savedItem.id == (newItem as SelectableSavedItem).savedItem.id

    /**
     * Equality includes the selection state, so selecting a row or entering edit mode redraws it.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
}
