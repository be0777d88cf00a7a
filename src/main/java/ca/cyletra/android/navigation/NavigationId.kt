package ca.cyletra.android.navigation

/**
 * Generates unique identifiers by counting up from 1024.
 */
object NavigationId {
    private var counter: Int = 1024

    /**
     * @return provides a unique identifier
     */
    fun create(): Int {
        // Post-increment: the first call returns 1024, the next 1025.
        return counter++
    }
}
