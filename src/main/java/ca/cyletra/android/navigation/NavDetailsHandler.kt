package ca.cyletra.android.navigation

/** When triggered, [handleNavDetails]  handles a navigation request */
fun interface NavDetailsHandler {
    /**
     * Declared as fun interface, so callers may pass a lambda.
     */
    fun handleNavDetails(navDetails: NavDetails)
}
