/*
 * Contract for sending analytics events: feature-level tracking, local feed edits, widget story
 * opens and experiment identification.
 */
package ca.cyletra.android.analytics

import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName

interface CbcTrackingWrapper {

    /**
     * The three flags default to false and pick which reports the call sends.
     */
    fun track(
        tracking: Tracking,
        featureName: FeatureName,
        state: Boolean = false,
        lineup: Boolean = false,
        content: Boolean = false
    )

    fun trackEditedLocalFeed(ids: List<Int>, numEditsMade: Int)

    fun trackStoryOpenedFromWidget(aggregateItem: AggregateItem, position: Int)

    fun trackIdentify(experimentName: String, experimentVariant: String)
}
