/*
 * Unchecked exception whose message and cause both default to null.
 */
package ca.cyletra.android.data.service

class ErroredDalResponseBodyException(
    message: String? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause)
