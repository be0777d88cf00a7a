/*
 * Contract each analytics tracker implements; both methods accept a null event.
 */
package ca.cyletra.android.analytics

/**
 * Receives the app's analytics [Event]s.
 */
interface Tracker {
    fun trackEvent(event: Event?)

    /** Whether [trackEvent] wants this event. */
    fun shouldTrackEvent(event: Event?): Boolean
}
