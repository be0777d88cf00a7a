/*
 * Declares a default lifecycle observer type whose instances are built by a single-method factory
 * from a NavDetailsHandler.
 */
package ca.cyletra.android.main.delegates

import androidx.lifecycle.DefaultLifecycleObserver

import ca.cyletra.android.navigation.NavDetailsHandler

interface LifecycleObservingNavDetailsHandlerOwner : DefaultLifecycleObserver {
    fun interface Factory {
        fun create(
            navDetailsHandler: NavDetailsHandler
        ): LifecycleObservingNavDetailsHandlerOwner
    }
}
