/*
 * LiveData that emits a one-shot Event when observers return after staying inactive longer than a
 * threshold, thirty minutes by default; activation before any inactivity emits nothing.
 */
package ca.cyletra.android.utils

import androidx.lifecycle.LiveData
import ca.cyletra.core.Event
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class DebouncingUpdater(
    private val threshold: Duration = 30.minutes,
    private val currentTimeProvider: () -> Long = System::currentTimeMillis
) : LiveData<Event<Unit>>() {

    companion object {
        private const val TAG = "DebouncingUpdater"
    }

    /**
     * -1 marks that onInactive has not run yet.
     */
    private var timeAtInactive = -1L

    private val hasntGoneInactiveYet: Boolean
        get() = timeAtInactive == -1L

    override fun onActive() {
        if (hasntGoneInactiveYet) {
            return
        }

        // Emit an update only when the observer returns after being inactive longer than the threshold
        if (currentTimeProvider() - timeAtInactive > threshold.inWholeMilliseconds) {
            setCurrentTime()
            value = Event(Unit)
        }
    }

    override fun onInactive() {
        setCurrentTime()
    }

    private fun setCurrentTime() {
        timeAtInactive = currentTimeProvider()
    }
}
