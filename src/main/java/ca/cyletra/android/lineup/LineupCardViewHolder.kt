/*
 * Binds one lineup item into a full card view through LineupItemCardBinder. Slug, request and
 * header come from lambdas evaluated at each bind, so a recycled holder picks up current values
 * rather than those present when it was created.
 */
package ca.cyletra.android.lineup

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.Header
import ca.cyletra.android.utils.Flags

class LineupCardViewHolder(
    view: View,
    private val lineupSlug: () -> String?,
    private val aggregateRequest: () -> AggregateRequest,
    private val lineupItemCardBinder: LineupItemCardBinder,
    private val hideCategoryLabels: Boolean,
    private val hideSaveButton: Boolean,
    private val header: () -> Header?,
) : RecyclerView.ViewHolder(view) {

    fun bind(lineupItem: LineupItem) {
        // Only the first card in the list shows the header
        val header = if (absoluteAdapterPosition == 0) this.header() else null
        // The header lambda is called only for absolute position 0; every other card gets a null
        // header.
        lineupItemCardBinder.bindCard(
            itemView, lineupItem, Flags.HolderType.FULL_CARD,
            lineupSlug(), aggregateRequest(), null, hideCategoryLabels, hideSaveButton, false, header
        )
    }
}
