/*
 * Fetches two kinds of listen content from ListenService and converts each response into MediaItem
 * values wrapped in Resource, so callers get an error result instead of a thrown exception. Each
 * method treats only the status "success" as usable. It builds MediaItems from the payload in that
 * case, and reports any other status, or any exception, as an error Resource.
 */
package ca.cyletra.android.listen

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.listen.data.ListenService
import ca.cyletra.android.model.MediaItem
import ca.cyletra.core.Resource

class ListenNetworkRepository(
    val service: ListenService
) : ListenRepository {

    /**
     * A null data, duration or clipID makes !! throw a NullPointerException, and the catch below
     * turns that into an error Resource rather than letting it escape.
     */
    override suspend fun getTheWorldThisHour(): Resource<MediaItem> =
        try {
            val response = service.getTheWorldThisHourData()
            if (response.status == "success") {
                response.data!!.let {
                    Resource.success(
                        MediaItem.fromMp3Url(
                            it.src,
                            it.title,
                            FeatureName("The World This Hour"),
                            null,
                            "https://images.media.example/c_scale,w_780,q_auto/v1/music/programs/1x1//the_world_this_hour-7148.png",
                            "radio",
                            it.duration!!.toDouble(),
                            it.description,
                            it.showName,
                            it.clipID!!,
                            "on-demand"
                        )
                    )
                }
            } else {
                // The unexpected status string becomes the error message; this can be null because
                // status is nullable.
                Resource.error(Throwable(response.status), null)
            }
        } catch (e: Exception) {
            // Only the exception's message is kept, so its type and stack trace are lost.
            Resource.error(Throwable(e.message), null)
        }

    override suspend fun getLiveRadio(): Resource<List<MediaItem>> =
        try {
            val response = service.getLiveRadioService()
            if (response.status == "success") {
                // A null data list gives a successful empty list via orEmpty, not an error.
                Resource.success(response.data?.map {
                    // Live streams get duration -1.0, and a missing id is stored as -1.
                    MediaItem.fromLiveRadioUrl(
                        it.streamUrl,
                        it.title,
                        FeatureName("Live Radio"),
                        null,
                        "file:///android_asset/cbc_radio_one_logo.png",
                        "radio",
                        -1.0,
                        it.fullTitle,
                        "",
                        (it.id?: -1).toLong(),
                        "live",
                        "broadcast"
                    )
                }.orEmpty())

            } else {
                Resource.error(Throwable(response.status), null)
            }
        } catch (e: Exception) {
            Resource.error(Throwable(e.message), null)
        }
}
