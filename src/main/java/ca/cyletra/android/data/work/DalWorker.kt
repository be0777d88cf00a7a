/*
 * Posts each request stored in the local DAL table to the DAL service, deleting each one once its
 * call returns, and logs a summary. doWork runs on a background thread, so each post is awaited
 * with blockingGet. The run reports success or failure to WorkManager.
 */
package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ca.cyletra.android.data.db.DalRequestDao
import ca.cyletra.android.data.service.DalService
import ca.cyletra.android.data.service.ErroredDalResponseBodyException
import ca.cyletra.logging.Logger

class DalWorker(
    private val service: DalService,
    private val dao: DalRequestDao,
    private val logger: Logger,
    appContext: Context,
    workerParameters: WorkerParameters,
) : Worker(appContext, workerParameters) {
    override fun doWork(): Result {
        val requests = dao.queryAll()
        return try {
            requests.forEach { request ->
                service.post(request).blockingGet().run {
                    // A response with an error body is only logged. The request is still deleted
                    // below, so it is not posted again.
                    errorBody()?.let {
                        logger.e(
                            tag,
                            "Got an error while posting to DAL from DalWorker for: $request",
                            ErroredDalResponseBodyException(it.string()),
                        )
                    }
                }
                // Deleting one request at a time means that if a later post throws, the earlier
                // ones stay deleted and the rest remain in the table.
                dao.delete(request)
            }

            val message = if (requests.isNotEmpty()) {
                "Successfully posted ${requests.size} items to DAL"
            } else {
                "No DAL items posted -- local table was empty"
            }

            logger.d(
                tag = tag,
                message = message,
            )

            Result.success()
        } catch (t: Throwable) {
            logger.e(
                tag = tag,
                message = "Failed posting to DAL in DalWorker.",
                throwable = DalWorkFailedException(message = "Failed posting to DAL in DalWorker.", cause = t),
            )

            // Only requests that were not reached remain in the table for a later scheduled run.
            Result.failure()
        }
    }

    companion object {
        const val tag = "dal_worker"
    }
}
