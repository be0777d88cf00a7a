/*
 * Lets CbcWorkerFactory construct DalWorker with its service, DAO and logger, which a worker built
 * only from a context and parameters could not receive.
 */
package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ca.cyletra.android.data.db.DalRequestDao
import ca.cyletra.android.data.service.DalService
import ca.cyletra.logging.Logger

class DalWorkerFactory(
    private val service: DalService,
    private val dao: DalRequestDao,
    private val logger: Logger,
) : ChildWorkerFactory {

    /**
     * CbcWorkerFactory selects this factory by checking this class against the requested worker
     * class name.
     */
    override val workerClass: Class<DalWorker> = DalWorker::class.java

    override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        return DalWorker(service, dao, logger, appContext, workerParameters)
    }
}
