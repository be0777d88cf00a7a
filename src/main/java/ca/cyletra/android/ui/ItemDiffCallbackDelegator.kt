/*
 * Sends each diff check to the first delegate that accepts the pair. If no delegate accepts it,
 * both checks return false, so the items count as different.
 */
package ca.cyletra.android.ui

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallbackDelegator<T : Any>(
    private val delegates: List<ItemDiffCallbackDelegate<T>>) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Note that canCompareItems takes newItem first.
        return delegates.firstOrNull { it.canCompareItems(newItem, oldItem) }
            ?.areItemsTheSame(oldItem, newItem) ?: false
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return delegates.firstOrNull { it.canCompareItems(newItem, oldItem) }
            ?.areContentsTheSame(oldItem, newItem) ?: false
    }
}
