/*
 * Supplies FlowableTimer with RxJava's Flowable.timer, which emits a single 0L after the given
 * delay and then completes.
 */
package ca.cyletra.android.utils

import ca.cyletra.logging.Logger
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class DelayTimer(
    logger: Logger
) : FlowableTimer(logger) {

    override val flowableFactory: (Long, TimeUnit) -> Flowable<Long> = { timeout: Long, unit: TimeUnit ->
        Flowable.timer(
            timeout, unit
        )
    }
}
