/*
 * Section entry built from the SubNavigation type; the view model maps it without asserting any
 * field is present.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.navigation.GraphDescription

data class SubNavigationItem(
    override val title: String,
    override val imageUrl: String?,
    override val tracking: Tracking,
    val subtitle: String?,
    val itemId: Int?,
    val subTabs: List<GraphDescription.SubTabs>?,
    val toolbarTitle: String?,
) : Item()
