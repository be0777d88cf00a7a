/*
 * Adapts the typed LineupItemDiffCallback to the untyped diff delegate. Pairs where both items are
 * LineupItem are claimed. After casting, both the identity check and the content check are passed
 * on to that callback.
 */
package ca.cyletra.android.lineup

import ca.cyletra.android.ui.ItemDiffCallbackDelegate

/**
 * Hands pairs of lineup items to the shared [LineupItemDiffCallback].
 */
class LineupItemDiffCallbackDelegate(
    private val lineupItemDiffCallback: LineupItemDiffCallback
) : ItemDiffCallbackDelegate<Any>() {
    override fun canCompareItems(newItem: Any, oldItem: Any): Boolean =
        newItem is LineupItem && oldItem is LineupItem

    /**
     * The casts hold only because canCompareItems claimed the pair first.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        lineupItemDiffCallback.areItemsTheSame(oldItem as LineupItem, newItem as LineupItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        lineupItemDiffCallback.areContentsTheSame(oldItem as LineupItem, newItem as LineupItem)
}
