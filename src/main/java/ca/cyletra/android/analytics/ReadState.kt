/*
 * Holds the three READ conditions; hasRead is true only when all three flags are set.
 */
package ca.cyletra.android.analytics

internal data class ReadState(
    val hasReachedScrollDepth: Boolean = false,
    val hasSpentEnoughTime: Boolean = false,
    val hasEnoughPoints: Boolean = false
) {
    fun hasRead(): Boolean = hasReachedScrollDepth && hasSpentEnoughTime && hasEnoughPoints
}
