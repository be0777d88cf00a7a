/*
 * A diff callback that also states which item pairs it can compare.
 */
package ca.cyletra.android.ui

import androidx.recyclerview.widget.DiffUtil

abstract class ItemDiffCallbackDelegate<T> : DiffUtil.ItemCallback<T>() {
    abstract fun canCompareItems(newItem: T, oldItem: T): Boolean
}
