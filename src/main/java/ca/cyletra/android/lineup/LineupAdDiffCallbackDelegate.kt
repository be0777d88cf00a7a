/*
 * Diff rules for ad slots. Only pairs of LineupAd are compared, and they match by index. Contents
 * are the same only when all four fields are equal, so a new size or ad unit rebinds the slot.
 */
package ca.cyletra.android.lineup

import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * Ad slots are identified by their index, the position they hold among the content items.
 */
class LineupAdDiffCallbackDelegate : ItemDiffCallbackDelegate<Any>() {
    override fun canCompareItems(newItem: Any, oldItem: Any): Boolean =
        newItem is LineupAd && oldItem is LineupAd

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as LineupAd).index == (newItem as LineupAd).index

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
