/*
 * Feeds a list of Item values into a RecyclerView and diffs updates with ItemDiffCallback. The
 * section type fixed at construction picks one layout and holder class for every row, and binding
 * hands each row its item and the shared callbacks.
 */
package ca.cyletra.android.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R

class ItemAdapter(private val callbacks: ItemCallbacks, private val adapterSectionType: AdapterSectionType) :
        ListAdapter<Item, RecyclerView.ViewHolder>(ItemDiffCallback) {
    /**
     * viewType is ignored: SPORTS always inflates item_section with ItemViewHolder, and OLYMPICS
     * always inflates item_sports_tab with OlympicsItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (adapterSectionType) {
            AdapterSectionType.SPORTS -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_section, parent, false)
                ItemViewHolder(view)
            }
            AdapterSectionType.OLYMPICS -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_sports_tab, parent, false)
                OlympicsItemViewHolder(view)
            }
        }

    }

    /**
     * Dispatches on the holder's class, and only the Olympics holder also receives the adapter
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ItemViewHolder) {
            holder.bind(getItem(position), callbacks)
        } else if(holder is OlympicsItemViewHolder){
            holder.bind(getItem(position), callbacks, position)
        }
    }
}
