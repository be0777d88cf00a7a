package ca.cyletra.android.player.ads

/**
 * Read-only view of ad progress; counters only grow until reset by the mutable implementation.
 */
interface AdState {
    /// Number of mid rolls started so far
    val midRollIndex: Int
    /// Index Pod information
    val podIndex: Int
    /// The ad position in the pod
    val podPosition: Int
    /// Is ad break playing
    val isAdBreakStarted: Boolean
    /// Is an ad playing
    val isAdStarted: Boolean
}
