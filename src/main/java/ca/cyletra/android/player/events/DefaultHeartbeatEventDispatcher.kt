/*
 * Turns player heartbeat calls into tracking events. Each public send method picks a log label, an
 * event name and a component, then passes them to sendTrackingEvent. That method logs the event,
 * builds a tracking payload for the provider's current media item through CbcTracking, and records
 * it as a state. It then notifies onEventSent. Ad methods read AdState at call time, so the pod
 * position, pod index and mid-roll count sent are whatever the state holds at that moment.
 */
package ca.cyletra.android.player.events

import android.content.Context
import ca.cyletra.android.player.ads.AdState
import ca.cyletra.android.player.ads.AdType
import ca.cyletra.android.player.utils.MediaMetadataProvider
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.logging.Logger
import com.google.ads.interactivemedia.v3.api.Ad
import java.util.Locale

internal class DefaultHeartbeatEventDispatcher(
    private val context: Context,
    private val logger: Logger,
    private val provider: MediaMetadataProvider
) : HeartbeatEventDispatcher {
    /**
     * Receives the event name, such as "STARTED", rather than the log label; when it is null,
     * nothing is notified.
     */
    override var onEventSent: ((String) -> Unit)? = null

    override fun sendPingedMediaAd(playhead: Long) {
        sendTrackingEvent("PINGED (mediaAd)", "PINGED", "mediaAd", playhead = playhead)
    }

    override fun sendPingedMediaContent(playhead: Long) {
        sendTrackingEvent("PINGED (mediaContent)", "PINGED", "mediaContent", playhead = playhead)
    }

    override fun sendStreamed(contentDuration: Double) {
        // STREAMED is the only event here that sets trackContentView, so it is recorded both as a
        // state and as a content view; it sends no component or playhead.
        sendTrackingEvent("STREAMED", "STREAMED", trackContentView = true, contentDuration = contentDuration)
    }

    override fun sendPlayedMediaContent(playhead: Long) {
        sendTrackingEvent("PLAYED (mediaContent)", "PLAYED", "mediaContent", playhead = playhead)
    }

    override fun sendStartedMediaChapter(contentDuration: Double, playhead: Long) {
        sendTrackingEvent("STARTED (mediaChapter)", "STARTED", "mediaChapter", contentDuration = contentDuration, playhead = playhead)
    }

    override fun sendStartedMediaAd(ad: Ad?, adState: AdState, playhead: Long) {
        // With MutableAdState, one onAdBreakStarted followed by two onAdStarted calls gives
        // podPosition 2, because the counter increments as each ad starts.
        sendTrackingEvent("STARTED (mediaAd)", "STARTED", "mediaAd", ad = ad, mediaAdPodPosition = adState.podPosition, playhead = playhead)
    }

    override fun sendStartedMediaAdBreak(adState: AdState, adType: AdType, playhead: Long) {
        // Each mid-roll onAdBreakStarted in MutableAdState increments midRollIndex, so the third
        // mid-roll break started is named "mid-roll-3".
        val mediaAdBreakName = when (adType) {
            AdType.PRE_ROLL -> "pre-roll"
            AdType.POST_ROLL -> "post-roll"
            AdType.MID_ROLL -> String.format(Locale.getDefault(), "mid-roll-%d", adState.midRollIndex)
        }
        // The pod index counts every break, pre-rolls included, so a first mid-roll after a
        // pre-roll sends podIndex 2 with the name "mid-roll-1".
        sendTrackingEvent("STARTED (mediaAdBreak)", "STARTED", "mediaAdBreak", mediaAdBreakName = mediaAdBreakName, mediaAdBreakPodIndex = adState.podIndex, playhead = playhead)
    }

    override fun sendCompletedMediaChapter(playhead: Long) {
        sendTrackingEvent("COMPLETED (mediaChapter)", "COMPLETED", "mediaChapter", playhead = playhead)
    }

    override fun sendCompletedMediaSession(playhead: Long) {
        sendTrackingEvent("COMPLETED (mediaSession)", "COMPLETED", "mediaSession", playhead = playhead)
    }

    override fun sendCompletedMediaAdBreak(playhead: Long) {
        sendTrackingEvent("COMPLETED (mediaAdBreak)", "COMPLETED", "mediaAdBreak", playhead = playhead)
    }

    override fun sendCompletedMediaAd(playhead: Long) {
        sendTrackingEvent("COMPLETED (mediaAd)", "COMPLETED", "mediaAd", playhead = playhead)
    }

    override fun sendBuffered(playhead: Long) {
        // BUFFERED and PAUSED are always tagged mediaContent, even when called during an ad.
        sendTrackingEvent("BUFFERED", "BUFFERED", "mediaContent", playhead = playhead)
    }

    override fun sendWatched(contentDuration: Double) {
        // WATCHED and LISTENED pass only a duration, so the component and playhead go out as null.
        sendTrackingEvent("WATCHED", "WATCHED", contentDuration = contentDuration)
    }

    override fun sendPaused(playhead: Long) {
        sendTrackingEvent("PAUSED", "PAUSED", "mediaContent", playhead = playhead)
    }

    override fun sendListened(contentDuration: Double) {
        sendTrackingEvent("LISTENED", "LISTENED", contentDuration = contentDuration)
    }

    /**
     * Every optional parameter defaults to null or false, so each caller fills only the fields its
     * event uses, and the nulls are passed unchanged to createTrackingForMediaItem.
     */
    private fun sendTrackingEvent(
        logMessage: String,
        eventName: String,
        component: String? = null,
        ad: Ad? = null,
        mediaAdPodPosition: Int? = null,
        mediaAdBreakPodIndex: Int? = null,
        mediaAdBreakName: String? = null,
        trackContentView: Boolean = false,
        contentDuration: Double? = null,
        playhead: Long? = null
    ) {
        logger.d(Heartbeat.tag, logMessage)
        val media = CbcTracking.createTrackingForMediaItem(
            context, provider.getMediaItem(), eventName, playhead, component, ad, mediaAdBreakName,
            mediaAdPodPosition, mediaAdBreakPodIndex, contentDuration
        )
        // trackState runs for every event; trackContentView is then called on the same media
        // object only when requested.
        CbcTracking.trackState(context, media)
        if (trackContentView) {
            CbcTracking.trackContentView(context, media)
        }
        // The listener runs only after the tracking calls return, so an exception thrown by them
        // skips it.
        onEventSent?.invoke(eventName)
    }

}
