/*
 * Declares the actions a lineup screen reacts to: item, category label, context card and save
 * taps, plus unavailable content. Section title and request default to null for callers without
 * them.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.navigation.NavDetails

interface LineupItemCallbacks {
    fun onLineupItemClicked(lineupItem: LineupItem, sectionTitle: String? = null, aggregateRequest: AggregateRequest? = null)
    fun onCategoryLabelClicked(lineupItem: LineupItem, sectionTitle: String? = null)
    fun onContextCardPrimaryClicked(contextCardNavDetails: NavDetails)
    fun onContextCardDismissClicked(id: String)
    fun onSaveClicked(lineupItem: LineupItem, isSaved: Boolean)
    fun onContentNotAvailable()
}
