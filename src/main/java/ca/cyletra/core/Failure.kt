/*
 * Failure state of Result; resultOf builds one from any caught Throwable, leaving value null.
 */
package ca.cyletra.core

data class Failure<T>(
    val error: Throwable,
    override val value: T? = null
) : Result<T>()
