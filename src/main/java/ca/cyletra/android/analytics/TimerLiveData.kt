/*
 * Base LiveData whose value is driven by a FlowableTimer. The timer runs only while the LiveData
 * has active observers, and it calls onInterval on each tick, which subclasses use to update the
 * value. The value starts at initialValue and, when a reset threshold is given, returns to it
 * after an inactive gap longer than that threshold.
 */
package ca.cyletra.android.analytics

import androidx.lifecycle.LiveData
import ca.cyletra.android.utils.FlowableTimer
import ca.cyletra.android.utils.IntervalTimer
import ca.cyletra.logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

abstract class TimerLiveData<T : Any>(
    logger: Logger,
    protected val initialValue: T,
    protected val interval: Duration,
    private val flowableTimer: FlowableTimer = IntervalTimer(logger),
    private val inactiveResetThresholdInMillis: Long? = null,
    private val currentTimeInMillis: () -> Long
) : LiveData<T>() {

    init {
        resetValue()
        flowableTimer.listener = { onInterval() }
    }

    protected abstract fun onInterval()

    private var inactiveTimestamp: Long = 0L

    private fun resetValue() = setValue(initialValue)

    override fun onActive() {
        super.onActive()
        if (hasPassedInactiveResetThreshold()) {
            resetValue()
        }
        flowableTimer.start(interval.inWholeMilliseconds, TimeUnit.MILLISECONDS)
    }

    // True once the time since going inactive exceeds the reset threshold
    private fun hasPassedInactiveResetThreshold(): Boolean =
        inactiveResetThresholdInMillis != null && currentTimeInMillis() - inactiveTimestamp > inactiveResetThresholdInMillis

    override fun onInactive() {
        super.onInactive()
        flowableTimer.stop()
        // Recorded so that onActive can measure the inactive gap.
        inactiveTimestamp = currentTimeInMillis()
    }
}
