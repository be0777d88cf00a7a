/*
 * Defines the tag-and-message calls every logging sink implements. Two members have default
 * bodies, so an implementation needs only d, i and the three-argument e.
 */
package ca.cyletra.logging

/**
 * Logging used throughout the app. Implementations decide where a message ends up (logcat,
 * crash reporting, or several of them at once).
 */
interface Logger {

    /** Logs a debug [message] under [tag]. */
    fun d(tag: String, message: String)

    /** Logs an informational [message] under [tag]. */
    fun i(tag: String, message: String)

    /** Logs an error [message] under [tag]. */
    fun e(tag: String, message: String) {
        // Routes through the three-argument form with a null throwable, so overriding that one
        // method covers both error calls.
        e(tag, message, null)
    }

    /** Logs an error [message] under [tag], with the [throwable] that caused it, if any. */
    fun e(tag: String, message: String, throwable: Throwable?)

    /**
     * Attaches a [key]/[value] pair to the reports that follow. Loggers that keep no such keys
     * ignore it.
     */
    fun setCustomKey(key: String, value: String) {
    }
}
