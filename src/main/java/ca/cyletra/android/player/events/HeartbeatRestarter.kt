/*
 * Asks the owner to restart the heartbeat whenever the player is set to play before the content's
 * end. It also fetches a new SAS session on an IO thread and hands the result to updateSessionId
 * on the main thread. destroy disposes the pending request.
 */
package ca.cyletra.android.player.events

import androidx.media3.exoplayer.analytics.AnalyticsListener
import ca.cyletra.android.data.repository.MediaRepository
import ca.cyletra.android.model.SasContent
import ca.cyletra.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HeartbeatRestarter(
    private val logger: Logger,
    private val callbacks: HeartbeatCallbacks,
    private val mediaRepository: MediaRepository
) : AnalyticsListener {

    private var disposable: Disposable? = null

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Checked on every state callback, so both buffering and ready with playWhenReady true
        // request a restart.
        if (!isAtEnd() && playWhenReady) {
            callbacks.onRestartHeartbeatRequested()
        }
    }

    fun fetchNewSasId() {
        // Precondition: the media item must be a SasContent, or the cast throws
        // ClassCastException.
        val single = mediaRepository.postToSas(callbacks.getMediaItem() as SasContent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Failures are only logged, and the session id stays unchanged.
        disposable = single
            .subscribe(
                { resp ->
                    logger.d(Heartbeat.tag, "New SAS ID successfully gotten: ${resp.session}")
                    callbacks.updateSessionId(resp)
                },
                {
                    logger.e(Heartbeat.tag, "Failed to update SAS session ID", it)
                }
            )
    }

    private fun isAtEnd(): Boolean {
        return callbacks.getContentPositionSeconds() >= callbacks.getMediaItem().duration.toLong()
    }

    fun destroy() {
        disposable?.dispose()
    }
}
