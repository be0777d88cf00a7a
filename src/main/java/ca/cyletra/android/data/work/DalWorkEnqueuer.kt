/*
 * Schedules DalWorker to repeat every 15 minutes under the unique name "dal_worker", running only
 * while a network connection is available.
 */
package ca.cyletra.android.data.work

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class DalWorkEnqueuer(private val workManager: WorkManager) : WorkEnqueuer {

    override fun enqueue() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val repeatInterval = 15L

        // The initial delay equals the interval, so the first run waits 15 minutes instead of
        // starting at once.
        PeriodicWorkRequest.Builder(DalWorker::class.java, repeatInterval, TimeUnit.MINUTES)
            .setInitialDelay(repeatInterval, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
            .also {
                // KEEP leaves an existing schedule untouched, so calling enqueue repeatedly does
                // not reset it.
                workManager.enqueueUniquePeriodicWork("dal_worker", ExistingPeriodicWorkPolicy.KEEP, it)
            }
    }
}
