/*
 * Checks the build flags on every call and forwards to AndroidLogger only when debug or QA is set.
 */
package ca.cyletra.logging

import ca.cyletra.core.AppConfig

/**
 * A [Logger] that forwards to the [AndroidLogger] in debug and QA builds only; release builds
 * write nothing to logcat.
 */
class DevLogger(
    private val appConfig: AppConfig,
    private val androidLogger: AndroidLogger
) : Logger {

    /**
     * A getter rather than a stored value, so it reads appConfig afresh on each call.
     */
    private val isEnabled: Boolean
        get() = appConfig.isDebug || appConfig.isQa

    override fun d(tag: String, message: String) {
        if (isEnabled) androidLogger.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        if (isEnabled) androidLogger.i(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        if (isEnabled) androidLogger.e(tag, message, throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        // AndroidLogger does not override setCustomKey, so this call reaches Logger's empty
        // default.
        if (isEnabled) androidLogger.setCustomKey(key, value)
    }
}
