/*
 * Contract for navigating to a BaseContent item: initialize receives the Activity, and navigate
 * takes a feature name plus an optional title and aggregate request.
 */
package ca.cyletra.android.utils

import android.app.Activity
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.core.BaseContent

interface BaseContentNavigator {
    fun initialize(activity: Activity)
    fun navigate(baseContent: BaseContent, featureName: FeatureName, title: String? = null, aggregateRequest: AggregateRequest? = null)
}
