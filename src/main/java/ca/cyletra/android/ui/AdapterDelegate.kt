package ca.cyletra.android.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A delegate to effectively split up the role of an Adapter into obvious branches handling specific
 * types and functionality.
 *
 * Ideally, an Adapter should delegate this to an [AdapterDelegator] which holds a collection
 * of AdapterDelegates. The Adapter's associated methods should delegate to AdapterDelegator's
 * methods.
 */
interface AdapterDelegate<T> {

    /**
     * Determines if an item should be handled by this delegate.
     */
    fun getItemViewType(item: T): Int?

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder?

    /**
     * @return true if the item was handled, false otherwise.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T): Boolean

}
