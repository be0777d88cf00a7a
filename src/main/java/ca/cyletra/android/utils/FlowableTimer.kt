/*
 * Turns a tick Flowable supplied by a subclass into a restartable timer. Ticks are dropped under
 * backpressure and reach the listener on the Android main thread. Each start disposes the previous
 * subscription first. The held Disposable is the running flag, and errors are only logged. The
 * plain start forwards every tick, while the pausable one counts ticks and fires when the count
 * equals cutOff.
 */
package ca.cyletra.android.utils

import ca.cyletra.logging.Logger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class FlowableTimer(private val logger: Logger): Timer {
    private var pinging: Disposable? = null
    override var listener: ((Long) -> Unit)? = null
    var isPaused = false
    /**
     * startPausableTimer does not reset this count, so it carries across pause and resume: with
     * cutOff 10, six ticks, a pause, then four more ticks fire the listener with 10.
     */
    private var timeWatched = 0L

    override val isStarted: Boolean
        get() = pinging != null

    override fun start(
        period: Long,
        timeUnit: TimeUnit
    ) {
        stop()
        val flowable = flowableFactory(period, timeUnit)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
        pinging = flowable.subscribe({
            listener?.invoke(it)
        },{
            logger.e(
                "FlowableTimer",
                "Caught Throwable during timers",
                it
            )
        })
    }

    override fun startPausableTimer(
        period: Long,
        timeUnit: TimeUnit,
        cutOff: Long
    ) {
        stop()
        isPaused = false
        val flowable = flowableFactory(period, timeUnit)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
        pinging = flowable.subscribe({
                timeWatched++
                if (timeWatched == cutOff)
                    listener?.invoke(timeWatched)
            },{
                logger.e(
                    "FlowableTimer",
                    "Caught Throwable during timers",
                    it
                )
            })
    }

    override fun pause() {
        isPaused = true
        stop()
    }

    override fun stop() {
        pinging?.dispose()
        pinging = null
    }

    abstract val flowableFactory: (Long, TimeUnit) -> Flowable<Long>
}
