/*
 * Item variant that carries a filename, an analytics FeatureName and an optional toolbar title.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName

data class NestedItem(
        override val title: String,
        override val imageUrl: String?,
        override val tracking: Tracking,
        val filename: String,
        val featureName: FeatureName,
        val toolbarTitle: String?
        ): Item()
