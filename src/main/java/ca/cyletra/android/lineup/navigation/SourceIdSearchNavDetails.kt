package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.navigation.NavDetails

/**
 * [NavDetails] for search for [sourceId].
 */
data class SourceIdSearchNavDetails(val sourceId: String) : NavDetails
