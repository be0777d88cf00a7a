package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Our own worker factory that can map multiple child worker factories with the right CLASS type.
 */
class CbcWorkerFactory(private val childWorkerFactories: List<ChildWorkerFactory>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Throws if the named class can't be loaded.
        val workerClass = Class.forName(workerClassName)

        // Picks the first child whose worker class equals or extends the requested class.
        // Returning null lets WorkManager use its default factory.
        val childWorkerFactory = childWorkerFactories.firstOrNull { factory ->
            workerClass.isAssignableFrom(factory.workerClass)
        } ?: return null

        return childWorkerFactory.create(appContext, workerParameters)
    }
}
