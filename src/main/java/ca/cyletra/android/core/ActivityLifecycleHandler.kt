/*
 * Counts started and resumed activities and raises an app-wide event when a count crosses zero:
 * started when the started count leaves zero, and stopped when it returns to zero. For the resumed
 * count only the zero check matters. The pause flag decides whether a resume or a stop is a change
 * for the whole app.
 */
package ca.cyletra.android.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Turns the callbacks of the app's activities into app-wide events: started and stopped when the
 * first activity starts and the last one stops, resumed and paused when the app comes to and
 * leaves the foreground. Moving from one activity to another is no pause: the next activity is
 * resumed before the previous one stops.
 */
class ActivityLifecycleHandler(
    private val listener: LifecycleListener
) : Application.ActivityLifecycleCallbacks {

    interface LifecycleListener {
        fun onApplicationStarted()

        fun onApplicationResumed()

        fun onApplicationPaused()

        fun onApplicationStopped()
    }

    private var startedCount = 0

    private var resumedCount = 0

    // Set by a pause and cleared by the next resume; still set when the last activity stops means
    // the app went to the background rather than to another of its activities.
    private var transitionPossible = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0) {
            listener.onApplicationStarted()
        }
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // Example: activity A pauses, which sets the flag and brings the resumed count to 0; then
        // B resumes, and the flag blocks a second resumed event. On return from the background the
        // last stop has cleared the flag, so the event fires.
        if (resumedCount == 0 && !transitionPossible) {
            listener.onApplicationResumed()
        }
        transitionPossible = false
        resumedCount++
    }

    override fun onActivityPaused(activity: Activity) {
        transitionPossible = true
        // Guards keep the counts from going below zero.
        if (resumedCount > 0) {
            resumedCount--
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) {
            startedCount--
        }
        if (startedCount == 0) {
            // Paused is sent only just before stopped, so when the app leaves the foreground
            // listeners see paused and then stopped.
            if (transitionPossible) {
                transitionPossible = false
                listener.onApplicationPaused()
            }
            listener.onApplicationStopped()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
