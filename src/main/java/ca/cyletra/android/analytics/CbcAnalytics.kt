/*
 * Keeps one process-wide instance, created by the first getInstance under double-checked locking
 * on a volatile field, and passes each event's request to the DAO insert.
 */
package ca.cyletra.android.analytics

import android.content.Context
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.data.db.DalRequestDao

/**
 * Queues the DAL request of each tracked [Event] in the local table that DalWorker posts from.
 * Called off the main thread, as the database requires.
 */
class CbcAnalytics private constructor(
    private val dao: DalRequestDao
) {

    fun trackEvent(event: Event) {
        // An event without a DAL request has nothing to post.
        event.dalRequest?.let { dao.insert(it) }
    }

    companion object {
        @Volatile
        private var instance: CbcAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): CbcAnalytics =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                instance ?: CbcAnalytics(CbcDatabase.getInstance().dalRequestDao()).also { instance = it }
            }
    }
}
