/*
 * Tells DiffUtil that two lineup entries are the same item when their ids match, and compares
 * their contents while ignoring the local database key.
 */
package ca.cyletra.android.lineup

import androidx.recyclerview.widget.DiffUtil

class LineupItemDiffCallback : DiffUtil.ItemCallback<LineupItem>() {
    override fun areItemsTheSame(old: LineupItem, new: LineupItem): Boolean = old.id == new.id
    /**
     * Setting localId to -1 on both sides stops rows that were re-saved under a new key from being
     * redrawn.
     */
    override fun areContentsTheSame(old: LineupItem, new: LineupItem): Boolean =
        old.copy(
            aggregateItem = old.aggregateItem.copy(
                localId = -1
            )
        ) ==
                new.copy(
                    aggregateItem = new.aggregateItem.copy(
                        localId = -1
                    )
                )
}
