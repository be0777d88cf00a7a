/*
 * Reports media playback to Comscore streaming analytics. setupComScore must run first: it creates
 * a fresh StreamingAnalytics with a playback session, replacing any earlier one, then fills its
 * content metadata from the MediaItem. The private helpers each derive one metadata field, with
 * DEFAULT_VALUE used wherever a value is missing. notifyEndComScore sends the end notice only for
 * video and only once the lateinit analytics object exists, so calling it before setup does
 * nothing.
 */
package ca.cyletra.android.analytics

import ca.cyletra.android.model.MediaItem
import ca.cyletra.android.utils.TextUtils

import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics

class Comscore {
    lateinit var streamingAnalytics: StreamingAnalytics

    fun setupComScore(mediaItem: MediaItem) {
        initializeComScoreStreamingAnalyticsPlaybackSession()

        setComScoreMetaData(mediaItem = mediaItem)
    }

    private fun initializeComScoreStreamingAnalyticsPlaybackSession() {
        streamingAnalytics = StreamingAnalytics()
        streamingAnalytics.createPlaybackSession()
    }



    private fun setComScoreMetaData(mediaItem: MediaItem) {
        val tempMetaData =
            ContentMetadata.Builder()
                .stationCode(STATION_CODE)
                .stationTitle(STATION_TITLE)
                .length(getComScoreMediaDurationInMilliSeconds(mediaItem = mediaItem))
                .programTitle(getComScoreProgramTitleOrDefault(mediaItem = mediaItem))
                .programId(DEFAULT_VALUE)
                .publisherName(PUBLISHER_NAME)
                .episodeTitle(mediaItem.title)
                .genreName(mediaItem.genre)
                .clipUrl(
                    if (!TextUtils.isEmpty(
                            mediaItem.contentUrl,
                        )
                    ) {
                        mediaItem.contentUrl
                    } else {
                        DEFAULT_VALUE
                    },
                )
                .mediaType(getComScoreMediaType(mediaItem = mediaItem))
                .mediaFormat(getComScoreMediaFormat(mediaItem = mediaItem))
                .uniqueId(getComScoreUniqueId(mediaItem = mediaItem))
                .classifyAsCompleteEpisode(
                    getComScoreClassifyAsCompleteEpisode(
                        mediaItem = mediaItem,
                    ),
                )
                .build()
        streamingAnalytics.setMetadata(tempMetaData)
    }

    private fun getComScoreMediaDurationInMilliSeconds(mediaItem: MediaItem): Long {
        // Duration is taken as seconds: 90 becomes 90000.
        return mediaItem.duration.toLong() * 1000 // convert to milliseconds
    }

    private fun getComScoreProgramTitleOrDefault(mediaItem: MediaItem): String {
        return mediaItem.showName.takeIf {
            !it.isNullOrEmpty() &&
                !it.equals("(not specified)", true)
        } ?: DEFAULT_VALUE
    }

    private fun getComScoreMediaFormat(mediaItem: MediaItem): Int {
        // A named show whose type is "full program" in any case gets 1002, other named shows get
        // 1005, and items with no show name or "(not specified)" get 1001.
        return if (isNotGenericMediaItem(mediaItem)) {
            if (isMediaItemTypeFullProgram(mediaItem.type)) {
                1002
            } else {
                1005
            }
        } else {
            1001
        }
    }

    private fun getComScoreMediaType(mediaItem: MediaItem): Int {
        // Live wins over duration: a live item gets 113 whatever its length; otherwise 600 seconds
        // or more gives 112 and 599 gives 111.
        return if (mediaItem.isLive) {
            113
            // 10 minutes or longer
        } else if (mediaItem.duration >= 600) {
            112
            // shorter than 10 minutes
        } else {
            111
        }
    }

    private fun getComScoreUniqueId(mediaItem: MediaItem): String {
        // A blank mediaId falls back to sourceId, and a null sourceId to DEFAULT_VALUE; a blank
        // sourceId is returned as is.
        var uniqueId = mediaItem.mediaId
        if (uniqueId.isNullOrBlank()) {
            uniqueId = mediaItem.sourceId
        }
        return uniqueId ?: DEFAULT_VALUE
    }

    private fun getComScoreClassifyAsCompleteEpisode(mediaItem: MediaItem) =
        isNotGenericMediaItem(mediaItem) && isMediaItemTypeFullProgram(mediaItem.type)

    /**
     * Compares case-insensitively, so "(Not Specified)" also counts as generic; unlike
     * getComScoreProgramTitleOrDefault, an empty show name still counts as not generic.
     */
    private fun isNotGenericMediaItem(mediaItem: MediaItem) = mediaItem.showName != null &&
        !mediaItem.showName.equals("(not specified)", true)

    /**
     * A null type compares unequal to the constant, so it is never a full program.
     */
    private fun isMediaItemTypeFullProgram(type: String?) = type.equals(MEDIA_FULL_PROGRAM_TYPE, true)

    private fun isComScoreInitialize(): Boolean {
        // Checks the lateinit property rather than reading it, which would throw before setup.
        return ::streamingAnalytics.isInitialized
    }

    fun notifyEndComScore(isVideo: Boolean) {
        if (isVideoAndComscoreInitialized(isVideo = isVideo)) {
            streamingAnalytics.notifyEnd()
        }
    }

    fun isVideoAndComscoreInitialized(isVideo: Boolean): Boolean {
        return isVideo && isComScoreInitialize()
    }

    companion object {
        private const val DEFAULT_VALUE = "*null"
        private const val STATION_CODE = "5192"
        private const val STATION_TITLE = "CBC"
        private const val PUBLISHER_NAME = "CBC"
        private const val MEDIA_FULL_PROGRAM_TYPE = "full program"
    }
}
