/*
 * Puts four timers behind HeartbeatTimers: a pinging timer shared by ads and content at different
 * periods, an on-demand pulse, a pausable live watched timer, and a 30-minute inactivity delay.
 * Each setOn* method only assigns the listener on its matching timer. Start, stop and pause calls
 * go straight to the underlying timer. The two query methods read flags from those timers.
 */
package ca.cyletra.android.player.events

import ca.cyletra.android.utils.DelayTimer
import ca.cyletra.android.utils.IntervalTimer
import java.util.concurrent.TimeUnit

internal class DefaultHeartbeatTimers(
    private val pingedTimer: IntervalTimer,
    private val onDemandWatchedPulse: IntervalTimer,
    private val livePauseTimer: IntervalTimer,
    private val inactivityTimer: DelayTimer
) : HeartbeatTimers {

    override fun setOnPinged(listener: (Long) -> Unit) {
        pingedTimer.listener = listener
    }

    override fun setOnLiveWatched(listener: (Long) -> Unit) {
        livePauseTimer.listener = listener
    }

    override fun setOnOnDemandWatchedPulsed(listener: (Long) -> Unit) {
        onDemandWatchedPulse.listener = listener
    }

    override fun setOnInactive(listener: (Long) -> Unit) {
        inactivityTimer.listener = listener
    }

    override fun startAdPinging() {
        // Ads ping every second, while content and paused-ad pinging use the 50-second
        // contentPingingPeriod.
        pingedTimer.start(1, TimeUnit.SECONDS)
    }

    override fun startAdPausedPinging() {
        // A paused ad shares the content period, so pinging slows from every second to every 50
        // seconds while the ad is paused.
        pingedTimer.start(contentPingingPeriod, TimeUnit.SECONDS)
    }

    override fun startContentPinging() {
        pingedTimer.start(contentPingingPeriod, TimeUnit.SECONDS)
    }

    override fun startOnDemandWatchedPulse() {
        /// Start a timer to send a pulse for on-demand content.
        onDemandWatchedPulse.start(1, TimeUnit.SECONDS)
    }

    override fun startLiveWatchedTimer() {
        livePauseTimer.startPausableTimer(1, TimeUnit.SECONDS, 60)
    }

    override fun restartInactivityTimer() {
        // Stopping first means each call begins a fresh 30-minute countdown from now, whatever
        // state the timer was in.
        stopInactivityTimer()
        inactivityTimer.start(30, TimeUnit.MINUTES)
    }

    override fun stopPinging() {
        pingedTimer.stop()
    }

    override fun stopOnDemandWatchedPulse() {
        onDemandWatchedPulse.stop()
    }

    override fun stopLiveWatchedTimer() {
        livePauseTimer.stop()
    }

    override fun stopInactivityTimer() {
        inactivityTimer.stop()
    }

    /**
     * Because ad and content pinging share one timer, this cannot tell which kind of pinging is
     * running.
     */
    override fun isPinging(): Boolean = pingedTimer.isStarted

    override fun pauseLiveWatchedTimer() {
        livePauseTimer.pause()
    }

    /**
     * This is derived only from the live timer's pause flag, so it means "not paused" rather than
     * confirming the timer is running.
     */
    override fun isLiveVideoPlaying(): Boolean = !livePauseTimer.isPaused

    companion object {
        /**
         * A constant for the content pinging interval, for media content.
         */
        const val contentPingingPeriod = 50L
    }

}
