/*
 * A ListAdapter that routes every per-item decision through the delegator: view type, holder
 * creation and binding. The diff callback delegator decides how submitted lists are compared. Each
 * bind also reports how many items remain after the bound one. Each applied list triggers
 * onListChanged, so the lineup can paginate and react to updates.
 */
package ca.cyletra.android.lineup

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.ItemDiffCallbackDelegator

/**
 * Lineup list of cards, ads, context cards and the live radio card; each kind is handled by one of
 * the [AdapterDelegator]'s delegates.
 *
 * @param onItemBound receives, for every bind, how many items are left after the bound one, so
 * the lineup can paginate near the end.
 * @param onListChanged called each time a submitted list has been applied.
 * @param hasBackgroundHeader leaves a gap above the first item, so the background header shows.
 */
class LineupAdapter(
    private val delegator: AdapterDelegator<Any>,
    diffCallback: ItemDiffCallbackDelegator<Any>,
    private val onItemBound: (Int) -> Unit,
    private val onListChanged: () -> Unit,
    private val hasBackgroundHeader: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int =
        delegator.getItemViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegator.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (hasBackgroundHeader) {
            addSpacingForBackground(holder, position)
        }
        delegator.onBindViewHolder(holder, getItem(position))
        // Example: with 20 items, binding position 17 reports 2 and the last position reports 0.
        onItemBound(itemCount - 1 - position)
    }

    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        // onListChanged runs once the new list is current, so getItem and itemCount already
        // reflect it.
        super.onCurrentListChanged(previousList, currentList)
        onListChanged()
    }

    /**
     * Position 0 gets the background gap as its top margin and every other row gets 0, so a
     * recycled holder moving away from position 0 loses the gap.
     */
    private fun addSpacingForBackground(holder: RecyclerView.ViewHolder, position: Int) {
        val gap = holder.itemView.resources.getDimensionPixelSize(R.dimen.multilayout_background_gap)
        // The cast holds for RecyclerView's own LayoutParams, which extend MarginLayoutParams.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val top = if (position == 0) gap else 0
        params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin)
        // Assigning the params back requests a new layout, so the changed top margin takes effect.
        holder.itemView.layoutParams = params
    }
}
