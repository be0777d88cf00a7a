package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.navigation.NavDetails

/**
 * [NavDetails] for a lineup search for [query].
 */
data class SearchNavDetails(val query: String) : NavDetails
