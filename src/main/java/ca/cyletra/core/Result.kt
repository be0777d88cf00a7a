package ca.cyletra.core

/**
 * Generic data model that represents data operations for better state handling.
 * @param T Type of the value.
 */
sealed class Result<out T> {
    /**
     * Nullable so Loading and Failure can carry a previous or partial value.
     */
    abstract val value: T?
}
