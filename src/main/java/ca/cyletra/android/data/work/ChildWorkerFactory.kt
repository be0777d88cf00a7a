package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * This interface must be implemented to create child worker factories
 * that [CbcWorkerFactory] maps by their worker CLASS type.
 */
interface ChildWorkerFactory {

    /**
     * Must return a new worker for each call, built with the given parameters.
     */
    fun create(
        appContext: Context,
        workerParameters: WorkerParameters,
    ): ListenableWorker

    /**
     * CbcWorkerFactory matches requested class names against this value.
     */
    val workerClass: Class<*>
}
