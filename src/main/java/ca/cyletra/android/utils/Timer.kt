/*
 * Declares a timer that passes Long ticks to an optional listener and can be started, paused and
 * stopped.
 */
package ca.cyletra.android.utils

import java.util.concurrent.TimeUnit

interface Timer {

    val isStarted: Boolean

    var listener: ((Long) -> Unit)?

    fun start(period: Long, timeUnit: TimeUnit)

    fun startPausableTimer(period: Long, timeUnit: TimeUnit, cutOff: Long)

    fun pause()

    fun stop()

}
