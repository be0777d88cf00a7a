/*
 * Callback for navigating from a context card with its arguments and feature name.
 */
package ca.cyletra.android.ui

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.model.RemoteAppConfig

interface ContextCardListener {
    fun navigateViaContextCard(arguments: RemoteAppConfig.ContextCard.Arguments, featureName: FeatureName)
}
