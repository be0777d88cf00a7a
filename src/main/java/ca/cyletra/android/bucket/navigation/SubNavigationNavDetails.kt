package ca.cyletra.android.bucket.navigation

import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.NavDetails

/**
 * @param title Title of the Sub Navigation.
 * @param subtitle Subtitle of the Sub Navigation.
 * @param itemId ItemId of the feed from where the Sub Navigation row was clicked.
 * @param subTabs Sub-navigation items to be displayed.
 * @param tracking Tracking Object for the clicked sub-tab.
 * @param imageUrl Background image.
 * @param header Header object for the clicked rowItem.
 * */
data class SubNavigationNavDetails(
    val title: String,
    val subtitle: String?,
    val itemId: Int?,
    val subTabs: List<GraphDescription.SubTabs>?,
    val tracking: Tracking,
    val featureName: FeatureName,
    val imageUrl: String?,
    val header: Header?
) : NavDetails
