package ca.cyletra.android.player.events

import ca.cyletra.android.player.ads.AdState
import ca.cyletra.android.player.ads.AdType
import com.google.ads.interactivemedia.v3.api.Ad

/**
 * This interface serves the purpose of abstracting everything regarding heartbeat event
 * dispatching.
 */
interface HeartbeatEventDispatcher {

    /**
     * Called with the event name after each dispatch. A name of "PINGED" is handled separately by
     * the listener.
     */
    var onEventSent: ((String) -> Unit)?

    /*
     ***********************************************
     * Main Content
     ***********************************************
     */

    fun sendStreamed(contentDuration: Double)

    fun sendPingedMediaContent(playhead: Long)

    /**
     * Sent both from the initial content events and from each play press that happens outside an
     * ad.
     */
    fun sendPlayedMediaContent(playhead: Long)

    fun sendBuffered(playhead: Long)

    fun sendPaused(playhead: Long)

    fun sendListened(contentDuration: Double)

    fun sendWatched(contentDuration: Double)

    /*
     ***********************************************
     * Media Ads
     ***********************************************
     */

    fun sendPingedMediaAd(playhead: Long)

    fun sendCompletedMediaAd(playhead: Long)

    fun sendStartedMediaAd(ad: Ad?, adState: AdState, playhead: Long)

    /**
     * Called only for the first ad of a break, with the type derived from the playhead at that
     * moment.
     */
    fun sendStartedMediaAdBreak(adState: AdState, adType: AdType, playhead: Long)

    fun sendCompletedMediaAdBreak(playhead: Long)

    /*
     ***********************************************
     * Media Chapter
     ***********************************************
     */

    /*
     * A Media Chapter represents the editorial content. A new Media Chapter is started
     * when commercials are over and content is ready to be played.
     */

    fun sendStartedMediaChapter(contentDuration: Double, playhead: Long)

    fun sendCompletedMediaChapter(playhead: Long)

    /*
     ***********************************************
     * Media Session
     ***********************************************
     */

    fun sendCompletedMediaSession(playhead: Long)
}
