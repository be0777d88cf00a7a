/*
 * Chooses a card layout for lineup items in a delegated RecyclerView adapter, inflates it and
 * hands binding to LineupCardViewHolder. The layout resource id doubles as the view type, so
 * getItemViewType and onCreateViewHolder must agree on the same two ids. Compact mode is read from
 * a lambda each time a type is requested, so the chosen layout can change between passes.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.R
import ca.cyletra.android.model.Header
import ca.cyletra.android.ui.AdapterDelegate

class LineupCardAdapterDelegate(
    private val lineupItemCardBinder: LineupItemCardBinder,
    private val forceCompactMode: Boolean,
    private val hideCategoryLabels: Boolean,
    private val hideSaveButton: Boolean,
    private val isCompactMode: () -> Boolean,
    private val lineupSlug: () -> String?,
    private val aggregateRequest: () -> AggregateRequest,
    private val header: () -> Header?,
) : AdapterDelegate<Any> {

    private val layoutRes = R.layout.lineup_hero_card
    private val compactLayoutRes = R.layout.lineup_compact_card

    /**
     * Returns null for anything that is not a LineupItem and for "contentpackage" items, leaving
     * them to other delegates; otherwise the compact layout is used when either forceCompactMode
     * or isCompactMode() is true.
     */
    override fun getItemViewType(item: Any) = when (item) {
        is LineupItem -> {
            when (item.aggregateItem.type) {
                "contentpackage" -> null
                else ->
                    if (isCompactMode() || forceCompactMode) compactLayoutRes else layoutRes
            }
        }
        else -> null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? = when (viewType) {
        layoutRes, compactLayoutRes -> {
            // The view type is the layout id itself; attachToRoot is false because RecyclerView
            // attaches the view.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            LineupCardViewHolder(view, lineupSlug, aggregateRequest, lineupItemCardBinder, hideCategoryLabels, hideSaveButton, header)
        }
        else -> null
    }

    /**
     * True only when both item and holder are lineup types, telling the adapter this delegate
     * handled the bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any): Boolean {
        if (item is LineupItem && holder is LineupCardViewHolder) {
            holder.bind(item)
            return true
        }
        return false
    }
}
