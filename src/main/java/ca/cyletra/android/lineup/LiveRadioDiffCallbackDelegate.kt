/*
 * Diff rules for the live radio card. Any two Metadata items count as the same card, so an update
 * keeps the card in place rather than removing and reinserting it.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.Metadata
import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * The live radio card is the one [Metadata] item of a lineup, so any two of them are the same
 * card; its binding depends on nothing in the item.
 */
class LiveRadioDiffCallbackDelegate : ItemDiffCallbackDelegate<Any>() {
    override fun canCompareItems(newItem: Any, oldItem: Any): Boolean =
        newItem is Metadata && oldItem is Metadata

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    /**
     * Contents still compare by equality, so a changed Metadata value rebinds the card.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
