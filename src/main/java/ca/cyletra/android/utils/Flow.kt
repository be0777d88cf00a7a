package ca.cyletra.android.utils

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow

/**
 * Suspending function extension on a flow that will throw if the coroutine consuming emissions
 * of the flow is being canceled.
 */
suspend inline fun <T : Any> Flow<T>.collectWhenActive(crossinline action: suspend (value: T) -> Unit) {
    // A check runs before each value so that a cancelled collector stops before acting on a value
    // already emitted.
    collect { value ->
        currentCoroutineContext().ensureActive()
        action(value)
    }
}
