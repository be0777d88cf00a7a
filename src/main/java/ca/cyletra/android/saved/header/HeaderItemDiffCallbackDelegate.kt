/*
 * Diff rules for the saved list's header row, applied by the delegator only when both the old and
 * the new item are HeaderItem.
 */
package ca.cyletra.android.saved.header

import ca.cyletra.android.saved.HeaderItem
import ca.cyletra.android.saved.Item
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * The list has one header, so two headers are always the same row; its texts change with the
 * number of saved articles.
 */
class HeaderItemDiffCallbackDelegate : ItemDiffCallbackDelegate<Item>() {
    override fun canCompareItems(newItem: Item, oldItem: Item): Boolean =
        newItem is HeaderItem && oldItem is HeaderItem

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = true

    /**
     * This uses data class equality, so a changed saved-article count or any changed resource id
     * rebinds the header.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
}
