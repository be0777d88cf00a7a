/*
 * Starts a fetch and store of the experiments config in the given coroutine scope, without waiting
 * for it to finish.
 */
package ca.cyletra.android.experiments.data

import ca.cyletra.android.utils.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExperimentsConfigInitializer(
    private val repository: ExperimentsConfigRepository,
    private val scope: CoroutineScope
) : Initializer {

    override fun initialize() {
        scope.launch {
            repository.fetchAndPersist()
        }
    }
}
