/*
 * Fans each call out to every logger in its list; an empty list logs nothing.
 */
package ca.cyletra.logging

/**
 * A [Logger] that hands every call to each of its [loggers], in list order.
 */
class MulticastLogger(private val loggers: List<Logger>) : Logger {

    override fun d(tag: String, message: String) {
        loggers.forEach { it.d(tag, message) }
    }

    override fun i(tag: String, message: String) {
        loggers.forEach { it.i(tag, message) }
    }

    /**
     * The two-argument e arrives here through Logger's default with a null throwable, so it is
     * forwarded too.
     */
    override fun e(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { it.e(tag, message, throwable) }
    }

    override fun setCustomKey(key: String, value: String) {
        loggers.forEach { it.setCustomKey(key, value) }
    }
}
