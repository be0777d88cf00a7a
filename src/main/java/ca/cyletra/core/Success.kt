package ca.cyletra.core

/**
 * A finished operation and its [value].
 */
data class Success<T>(override val value: T) : Result<T>()
