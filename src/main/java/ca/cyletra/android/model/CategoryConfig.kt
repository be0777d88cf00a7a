package ca.cyletra.android.model

import ca.cyletra.android.data.entities.DeepLinkLineup

/**
 * The remote category configuration: the lineups that category links lead to.
 */
data class CategoryConfig(
    val categories: List<DeepLinkLineup>
)
