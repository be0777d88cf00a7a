/*
 * Lets the heartbeat register listeners for pings, watched pulses, the live watched timer and
 * inactivity. It starts and stops those timers and asks whether pinging is active or live video is
 * playing.
 */
package ca.cyletra.android.player.events

interface HeartbeatTimers {

    /**
     * Setters
     */

    fun setOnPinged(listener: (Long) -> Unit)
    fun setOnOnDemandWatchedPulsed(listener: (Long) -> Unit)
    fun setOnLiveWatched(listener: (Long) -> Unit)
    fun setOnInactive(listener: (Long) -> Unit)

    /**
     * Controls
     */

    fun startContentPinging()
    fun stopPinging()
    fun startAdPinging()
    fun startAdPausedPinging()
    /**
     * Lets sendInitialContentEvents avoid restarting content pinging that is already running.
     */
    fun isPinging(): Boolean

    fun startOnDemandWatchedPulse()
    fun stopOnDemandWatchedPulse()
    fun startLiveWatchedTimer()
    fun stopLiveWatchedTimer()

    fun pauseLiveWatchedTimer()
    fun restartInactivityTimer()
    fun stopInactivityTimer()

    fun isLiveVideoPlaying(): Boolean
}
