/*
 * Registers lifecycle observers on a given Lifecycle: a fixed list of observers, plus one observer
 * built by each factory for the supplied NavDetailsHandler.
 */
package ca.cyletra.android.main.delegates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import ca.cyletra.android.navigation.NavDetailsHandler

class LifecycleEventsDelegate constructor(
    private val factories: List<LifecycleObservingNavDetailsHandlerOwner.Factory>,
    private val observers: List<LifecycleObserver>,
) {

    fun setUp(navDetailsHandler: NavDetailsHandler, lifecycle: Lifecycle) {
        // The fixed observers are added first, followed by one new factory-built observer for each
        // factory.
        observers.plus(
            factories.map { factory ->
                factory.create(navDetailsHandler)
            }
        ).forEach { observer ->
            lifecycle.addObserver(observer)
        }
    }
}
