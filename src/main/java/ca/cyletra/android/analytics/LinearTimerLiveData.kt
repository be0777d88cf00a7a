/*
 * A timer value that grows by a fixed amount on each interval tick from its TimerLiveData base.
 */
package ca.cyletra.android.analytics

import ca.cyletra.logging.Logger

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * By default the step equals the interval in milliseconds, so with 1 second it adds 1000.0 per
 * tick and the value counts elapsed milliseconds from initialValue.
 */
class LinearTimerLiveData(
    logger: Logger,
    inactiveResetThresholdInMillis: Long?,
    initialValue: Double = 0.0,
    interval: Duration = 1.seconds,
    private val valueToAddPerInterval: Double = interval.toDouble(DurationUnit.MILLISECONDS),
    currentTimeInMillis: () -> Long = System::currentTimeMillis
) : TimerLiveData<Double>(
    logger = logger,
    initialValue = initialValue,
    interval = interval,
    inactiveResetThresholdInMillis = inactiveResetThresholdInMillis,
    currentTimeInMillis = currentTimeInMillis
) {

    override fun onInterval() {
        this += valueToAddPerInterval
    }

    operator fun plusAssign(amount: Double) {
        // Falls back to the initial value when nothing has been set yet
        value = (value ?: initialValue) + amount
    }
}
