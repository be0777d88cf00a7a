/*
 * Supplies Flowable.interval, which emits 0, 1, 2 and so on, one value per period after a first
 * wait of one period.
 */
package ca.cyletra.android.utils

import ca.cyletra.logging.Logger
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class IntervalTimer(logger: Logger): FlowableTimer(logger) {
    override val flowableFactory: (Long, TimeUnit) -> Flowable<Long>
        get() = { period, timeUnit ->
            Flowable.interval(
                period,
                timeUnit
            )
        }
}
