package ca.cyletra.android.bucket.navigation

import ca.cyletra.android.navigation.NavDetails

/**
 * Navigation details for a screen named "<tab title>/<page>", handled by [ScreenNavActionHandler].
 */
data class ScreenNavDetails(
    val name: String,
) : NavDetails
