package ca.cyletra.android.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Delegate the context of record adapter functions handling to various [AdapterDelegate]s.
 */

class AdapterDelegator<T>(private val delegates: List<AdapterDelegate<T>>) {

    /**
     * Exactly one of the delegates should know how to handle the specific type at index
     */
    fun getItemViewType(item: T): Int {
        // Each delegate returns null for items it does not handle; collecting every answer lets
        // the check catch overlapping delegates instead of silently taking the first.
        return delegates.mapNotNull { delegate ->
            delegate.getItemViewType(item)
        }.also {
            // Zero or two matching delegates throw IllegalStateException here, so a new item type
            // needs exactly one delegate claiming it.
            check(it.size == 1) { "Delegates yielded ${it.size} item types" }
        }.first()
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.mapNotNull { delegate ->
            delegate.onCreateViewHolder(parent, viewType)
        }.also {
            // View types must be unique across delegates, otherwise two holders come back and this
            // check throws.
            check(it.size == 1) { "Delegates yielded ${it.size} view holders" }
        }.first()
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        // Every delegate is asked to bind, so a delegate that returns true for another's holder
        // double-binds and fails the check.
        delegates.filter { it.onBindViewHolder(holder, item) }
            .also {
                check(it.size == 1) { "Delegates bound ${it.size} times for holder: $holder, and item: $item" }
            }
    }

}
