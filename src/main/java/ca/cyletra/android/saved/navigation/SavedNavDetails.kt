package ca.cyletra.android.saved.navigation

import ca.cyletra.android.navigation.NavDetails

/**
 * Tag object to identify navigation to the 'Saved' feature.
 */
object SavedNavDetails : NavDetails
