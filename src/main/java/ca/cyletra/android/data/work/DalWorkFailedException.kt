/*
 * Unchecked exception that DalWorker logs when a posting run fails.
 */
package ca.cyletra.android.data.work

class DalWorkFailedException(
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
