package ca.cyletra.android.contentpackage

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.core.BaseContent

/**
 * Handles a click on content within a package, given the lineup item and request that produced it.
 * The content is null when the package item has none to open; the request is null outside a lineup.
 */
interface ContentPackageDelegator {
    fun onClick(
        baseContent: BaseContent?,
        nextFeatureName: FeatureName,
        lineupItem: LineupItem,
        aggregateRequest: AggregateRequest?
    )
}
