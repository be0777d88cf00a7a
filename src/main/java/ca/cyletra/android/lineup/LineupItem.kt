/*
 * Wraps an aggregate item with optional content state, exposing both aggregate interfaces by
 * delegating to the wrapped item; equality covers both fields.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.AggregateItemContent
import ca.cyletra.aggregate.SingleCategoryContent
import ca.cyletra.android.data.entities.ContentState

data class LineupItem(
    val aggregateItem: AggregateItem,
    val contentState: ContentState? = null,
) : AggregateItemContent by aggregateItem, SingleCategoryContent by aggregateItem
