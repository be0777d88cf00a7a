package ca.cyletra.android.sections.navigation

import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.sections.NestedItem

/**
 * Navigation details carrying the [NestedItem] to open as a sections screen
 */
data class NestedSectionsNavDetails(
    val item: NestedItem
) : NavDetails
