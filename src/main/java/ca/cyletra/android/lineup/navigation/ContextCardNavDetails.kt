/*
 * Bundles a context card's remote-config arguments with a feature name as one immutable NavDetails
 * value.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.navigation.NavDetails

data class ContextCardNavDetails(
        val arguments: RemoteAppConfig.ContextCard.Arguments,
        val featureName: FeatureName
) : NavDetails
