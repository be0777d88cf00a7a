/*
 * Maps the Logger calls onto the Crashlytics instance, fetched lazily on first use. Each log line
 * starts with a level letter and the tag, as in "D/Tag: message".
 */
package ca.cyletra.android.analytics

import ca.cyletra.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A [Logger] writing to Firebase Crashlytics: messages go into the log sent with the next report,
 * errors are recorded as non-fatal exceptions and custom keys are attached to the reports.
 */
class CrashlyticsLogger : Logger {

    private val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun d(tag: String, message: String) {
        crashlytics.log("D/$tag: $message")
    }

    override fun i(tag: String, message: String) {
        crashlytics.log("I/$tag: $message")
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        crashlytics.log("E/$tag: $message")
        // Without a throwable, a new one carrying the message is recorded, so every e call
        // produces a non-fatal report.
        crashlytics.recordException(throwable ?: Throwable(message))
    }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }
}
