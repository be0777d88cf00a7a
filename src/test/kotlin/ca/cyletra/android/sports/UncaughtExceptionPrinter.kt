/*
 * As a JUnit RunListener, it sets a default uncaught-exception handler when the run starts, before
 * any test runs. The handler writes the thread's name and the stack trace to stderr.
 */
package ca.cyletra.android.sports

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire listener (pom.xml): an exception that escapes one of the app's background threads is printed, where
 * Firebase Crashlytics' handler, finding no default handler behind it, would end the whole test JVM without a word.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught in ${thread.name}:")
            e.printStackTrace()
        }
    }
}
