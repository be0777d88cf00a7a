/*
 * Two sealed states: Init records a start time; Ready records completion time, an optional flag
 * and an optional error.
 */
package ca.cyletra.android.utils

sealed class CmpState {
    data class Init(val startAppTime: Long) : CmpState()

    data class Ready(
        val endCmpInitializationTime: Long,
        val isCmpInitialized: Boolean? = false,
        val exception: Throwable? = null
    ) : CmpState()
}
