/*
 * Turns player analytics callbacks, IMA ad events and user play, pause and close actions into
 * heartbeat events sent through the dispatcher, while driving the timers for pings, watched pulses
 * and inactivity. The shared adState decides whether pings, buffering and completion count as ad
 * or content activity. hasSentInitialContentEvents makes the STREAMED, chapter-start and PLAYED
 * sequence go out once. canSendOnDemandWatched lets WATCHED or LISTENED fire at most once. The
 * init block wires the dispatcher callback and the timers at construction, and destroy stops every
 * timer.
 */
package ca.cyletra.android.player.events

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import ca.cyletra.android.player.ads.AdType
import ca.cyletra.android.player.ads.MutableAdState
import ca.cyletra.logging.Logger
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

class Heartbeat(
    private val callbacks: HeartbeatCallbacks,
    private val logger: Logger,
    private val timers: HeartbeatTimers,
    private val adState: MutableAdState,
    private val dispatcher: HeartbeatEventDispatcher
) : AnalyticsListener, AdEventListener {

    /**
     * Synthetic live playhead: starts at 0 and grows by 50 only on incrementing reads while the
     * timers report live video playing, so after three such pings it reads 150.
     */
    private var livePlayerCounter: Long = 0
    /**
     * Set once by sendInitialContentEvents; it also gates BUFFERED reports and the pre-roll
     * classification.
     */
    private var hasSentInitialContentEvents = false
    /**
     * False from the start for live items; cleared after WATCHED or LISTENED fires, or when a seek
     * lands past the threshold.
     */
    private var canSendOnDemandWatched = !callbacks.getMediaItem().isLive()

    /**
     * For live items the live-watched listener is only registered here and is started later on
     * play, and live radio gets none; on-demand items start the watched pulse at once. When the
     * inactivity timer fires, the owner is asked to remove the heartbeat.
     */
    private fun setUpTimers() {
        timers.setOnPinged { onPinged() }
        if (isLive()) {
            // Impl note: No LIVE WATCHED event for LIVE RADIOS
            if (!callbacks.getMediaItem().isLiveRadio()) {
                timers.setOnLiveWatched { sendLiveWatched() }
            }
        } else {
            timers.setOnOnDemandWatchedPulsed { onOnDemandWatchedPulsed() }
            timers.startOnDemandWatchedPulse()
        }
        timers.setOnInactive {
            callbacks.onRemoveHeartbeat()
        }
        timers.restartInactivityTimer()
    }

    /**
     * Any sent event keeps the heartbeat alive, except PINGED while the player is not set to play,
     * so pings during a pause cannot stop the inactivity timer from firing.
     */
    private fun onEventSent(eventName: String) {
        if (callbacks.getPlayWhenReady() || eventName != "PINGED") {
            timers.restartInactivityTimer()
        }
    }

    /**
     * Content pings pass increment=true, so for live items each ping while playing advances the
     * synthetic playhead by 50 before it is sent.
     */
    internal fun onPinged() {
        if (adState.isAdBreakStarted) {
            dispatcher.sendPingedMediaAd(getPlayhead())
        } else {
            dispatcher.sendPingedMediaContent(getPlayhead(true))
        }
    }

    /**
     * Video sends WATCHED and audio other than live radio sends LISTENED. In every passing case
     * onWatched runs and the pulse stops, so this fires once.
     */
    internal fun onOnDemandWatchedPulsed() {
        if (canSendOnDemandWatched && didPassWatchedThreshold()) {
            if (callbacks.getMediaItem().isVideo()) {
                dispatcher.sendWatched(onDemandDuration())
            } else {
                if (!callbacks.getMediaItem().isLiveRadio()) {
                    dispatcher.sendListened(onDemandDuration())
                }
            }
            callbacks.onWatched()
            timers.stopOnDemandWatchedPulse()
            canSendOnDemandWatched = false
        }
    }

    /**
     * Live items report the -1.0 duration, and the live timer is stopped after firing.
     */
    internal fun sendLiveWatched() {
        dispatcher.sendWatched(liveDuration())
        callbacks.onWatched()
        timers.stopLiveWatchedTimer()
    }

    /**
     * Example: a 120-second item has a threshold of 90, so position 90 passes and 89 does not.
     */
    private fun didPassWatchedThreshold(): Boolean {
        return callbacks.getContentPositionSeconds() >= getOnDemandWatchedThresholdSeconds()
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // Only seeks re-check; a seek past the threshold suppresses the event instead of firing
        // it.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            validateOnDemandWatchedState()
        }
    }

    private fun validateOnDemandWatchedState() {
        if (!isLive() && canSendOnDemandWatched && didPassWatchedThreshold()) {
            logger.d(tag, "Sought past the WATCHED threshold - ignoring firing of that event")
            timers.stopOnDemandWatchedPulse()
            canSendOnDemandWatched = false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // This starts content when there is no pre-roll; during an ad break content events wait
        // for AD_BREAK_ENDED.
        if (!adState.isAdBreakStarted) {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                sendInitialContentEvents()
            }
        }
        when (playbackState) {
            Player.STATE_IDLE -> {
                // Idle stops whichever ping mode is running, content or ad.
                timers.stopPinging()
            }

            Player.STATE_BUFFERING -> {
                handleBufferingState()
            }

            Player.STATE_ENDED -> {
                handleEndedState()
            }
        }
    }

    private fun handleBufferingState() {
        // Buffering before the first content start, or during an ad break, is not reported.
        if (hasSentInitialContentEvents && !adState.isAdBreakStarted) {
            dispatcher.sendBuffered(getPlayhead())
        }
    }

    /**
     * An end reached during an ad break is ignored; otherwise the chapter completes before the
     * session, and then removal is requested.
     */
    private fun handleEndedState() {
        if (adState.isAdBreakStarted) {
            return
        }
        dispatcher.sendCompletedMediaChapter(getPlayhead())
        dispatcher.sendCompletedMediaSession(getPlayhead())
        callbacks.onRemoveHeartbeat()
    }

    /**
     * Gated on isAdStarted rather than isAdBreakStarted, so a play press between ads of a break
     * still sends PLAYED.
     */
    fun onPlayPressed() {
        // Impl Note: the media chapter is started from sendInitialContentEvents()
        // once the player is ready, so only PLAYED is sent here
        if (adState.isAdStarted) {
            return
        }
        if (isLive()) {
            timers.startLiveWatchedTimer()
        }
        dispatcher.sendPlayedMediaContent(getPlayhead())
    }

    /**
     * Sent even during ads; only the live watched timer is paused.
     */
    fun onPausePressed() {
        dispatcher.sendPaused(getPlayhead())
        timers.pauseLiveWatchedTimer()
    }

    fun onClosePressed() {
        dispatcher.sendCompletedMediaSession(getPlayhead())
    }

    override fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEventType.AD_BREAK_STARTED, AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // The mid-roll flag comes from the current playhead at the moment the break
                // starts.
                adState.onAdBreakStarted(getAdTypeByCurrentPlayhead() == AdType.MID_ROLL)
            }

            AdEventType.STARTED -> {
                // The ad-break start is sent only while adState reports no ad started, and content
                // pinging is stopped before ad pinging begins.
                if (!adState.isAdStarted) {
                    dispatcher.sendStartedMediaAdBreak(
                        adState,
                        getAdTypeByCurrentPlayhead(),
                        getPlayhead()
                    )
                    timers.stopPinging()
                }
                adState.onAdStarted()
                dispatcher.sendStartedMediaAd(adEvent.ad, adState, getPlayhead())
                timers.startAdPinging()
            }

            // Paused ads switch to a separate ad-paused ping mode.
            AdEventType.PAUSED -> {
                timers.stopPinging()
                timers.startAdPausedPinging()
            }

            AdEventType.RESUMED -> {
                timers.stopPinging()
                timers.startAdPinging()
            }

            AdEventType.COMPLETED -> {
                dispatcher.sendCompletedMediaAd(getPlayhead())
                timers.stopPinging()
            }

            // Ends the break, then resumes content: after a pre-roll this sends the initial
            // sequence, otherwise it only restarts content pinging.
            AdEventType.AD_BREAK_ENDED, AdEventType.CONTENT_RESUME_REQUESTED -> {
                adState.onAdBreakEnded()
                dispatcher.sendCompletedMediaAdBreak(getPlayhead())
                sendInitialContentEvents()
            }

            else -> {
                // ignored
            }
        }
    }

    /**
     * Order is STREAMED, chapter start (skipped for live radio), then PLAYED. The one-time block
     * runs once, but the pinging check runs on every call, so resuming after ads restores content
     * pings.
     */
    private fun sendInitialContentEvents() {
        if (!hasSentInitialContentEvents) {
            dispatcher.sendStreamed(getDuration())
            // Impl Note: No STARTED media chapter event for LIVE RADIOS
            if (!callbacks.getMediaItem().isLiveRadio()) {
                dispatcher.sendStartedMediaChapter(getDuration(), getPlayhead())
            }
            dispatcher.sendPlayedMediaContent(getPlayhead())
            if (isLive()) {
                timers.startLiveWatchedTimer()
            }
            hasSentInitialContentEvents = true
        }
        if (!timers.isPinging()) {
            timers.startContentPinging()
        }
    }

    private fun stopTimers() {
        timers.stopPinging()
        timers.stopOnDemandWatchedPulse()
        timers.stopLiveWatchedTimer()
        timers.stopInactivityTimer()
    }

    /**
     * Example: a 200-second item gives a threshold of 150 seconds.
     */
    private fun getOnDemandWatchedThresholdSeconds(): Long {
        return (callbacks.getMediaItem().duration * 0.75f).toLong()
    }

    /**
     * Checked in order: at position 0 before content started is PRE_ROLL, even for live; at or
     * past the end of on-demand content is POST_ROLL; anything else is MID_ROLL.
     */
    private fun getAdTypeByCurrentPlayhead(): AdType {
        return when {
            isAtStart() && !hasSentInitialContentEvents -> AdType.PRE_ROLL
            isAtEnd() && !isLive() -> AdType.POST_ROLL
            else -> AdType.MID_ROLL
        }
    }

    private fun getDuration(): Double {
        return if (isLive()) {
            liveDuration()
        } else {
            onDemandDuration()
        }
    }

    internal fun liveDuration() = -1.0

    internal fun onDemandDuration() = callbacks.getMediaItem().duration.toDouble()

    /**
     * Only onPinged passes true, so the live counter advances on content pings alone.
     */
    private fun getPlayhead(increment: Boolean = false): Long {
        return if (isLive()) livePlayhead(increment) else onDemandPlayhead()
    }

    internal fun livePlayhead(increment: Boolean = false): Long {
        if (increment && timers.isLiveVideoPlaying()) {
            livePlayerCounter += 50
        }
        return livePlayerCounter
    }

    internal fun onDemandPlayhead() = callbacks.getContentPositionSeconds()


    private fun isAtStart(): Boolean {
        return callbacks.getContentPositionSeconds() == 0L
    }

    private fun isAtEnd(): Boolean {
        return callbacks.getContentPositionSeconds() >= callbacks.getMediaItem().duration.toLong()
    }

    private fun isLive(): Boolean = callbacks.getMediaItem().isLive()

    /**
     * Returns false and requests removal when the item is already at its end. Otherwise it ensures
     * content events and pinging, and for on-demand items it suppresses WATCHED if the session
     * resumes past the threshold.
     */
    fun onNewSessionStarted(): Boolean {
        if (isAtEnd()) {
            callbacks.onRemoveHeartbeat()
            return false
        }
        sendInitialContentEvents()
        if (!isLive()) {
            validateOnDemandWatchedState()
        }
        return true
    }

    /**
     * Timers stop, but the dispatcher's onEventSent still points at this instance.
     */
    fun destroy() {
        logger.d(tag, "Destroying Heartbeat")
        stopTimers()
    }

    companion object {
        val tag = Heartbeat::class.java.simpleName
    }

    /**
     * Runs after the property initializers above, so canSendOnDemandWatched is already set when
     * setUpTimers reads the media item.
     */
    init {
        dispatcher.onEventSent = ::onEventSent
        setUpTimers()
    }
}
