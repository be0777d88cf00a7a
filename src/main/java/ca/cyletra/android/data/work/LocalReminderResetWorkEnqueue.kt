/*
 * Enqueues one LocalReminderResetWorker run under a unique name. With KEEP, a call made while that
 * work is pending or running is ignored.
 */
package ca.cyletra.android.data.work

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class LocalReminderResetWorkEnqueue(private val workManager: WorkManager) {
    fun enqueue() {
        val resetWork = OneTimeWorkRequest.Builder(LocalReminderResetWorker::class.java).build()
        workManager.enqueueUniqueWork(
            "local_reminder_reset_worker",
            ExistingWorkPolicy.KEEP,
            resetWork
        )
    }
}
