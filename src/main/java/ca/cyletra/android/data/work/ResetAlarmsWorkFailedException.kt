/*
 * Wraps the cause of a failed reminder reset for logging.
 */
package ca.cyletra.android.data.work

class ResetAlarmsWorkFailedException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
