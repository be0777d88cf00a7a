/*
 * One shared DiffUtil callback for the rows of the sections list.
 */
package ca.cyletra.android.sections

import androidx.recyclerview.widget.DiffUtil

/**
 * Sections rows have no id, so a row is the same row when its type and title match; every
 * subclass is a data class, so contents compare by equality.
 */
object ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
    /**
     * Both the class and the title must match, so a row whose title changes is treated as one row
     * removed and another inserted, not as an update.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem::class == newItem::class && oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
}
