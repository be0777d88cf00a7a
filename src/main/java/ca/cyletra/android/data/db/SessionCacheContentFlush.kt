package ca.cyletra.android.data.db

import ca.cyletra.android.lineup.LineupItemDao
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class flushes cached screen content from Room.
 * Note we preserve the saved items screen.
 */
class SessionCacheContentFlush(
    private val lineupItemDao: LineupItemDao,
    private val screenWithBucketsDao: ScreenWithBucketsDao
) {
    /**
     * Flag that keeps the cache from being flushed more than once per session.
     */
    private val canFlushCache = AtomicBoolean(true)

    suspend fun maybeFlushCache(): Boolean {
        // getAndSet makes the check and the clear one atomic step, so concurrent callers get true
        // at most once per instance.
        if (canFlushCache.getAndSet(false)) {
            screenWithBucketsDao.apply {
                deleteAllScreens()
                deleteAllBucketStandalones()
            }
            // The "saved" screen's lineup items survive the flush.
            lineupItemDao.deleteAllScreensExcept("saved")
            return true
        }
        return false
    }
}
