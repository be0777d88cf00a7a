package ca.cyletra.android.navigation

/**
 * Collection of graph identifiers.
 */
object Graph {
    /**
     * This integer value should be unique across all graphs of the app.
     *
     * Create an open-ended list,
     * and use [NavigationId] to generate unique numbers.
     */
    val home = NavigationId.create()

    /**
     * All NavigationIds must be greater than this number in order
     * to insure uniqueness across graphs.
     */
    const val firstId = 0
}
