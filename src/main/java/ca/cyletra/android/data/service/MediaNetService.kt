/*
 * Fetches playback information from an absolute URL given per call, parsed into a MediaNetItem.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.model.MediaNetItem

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface MediaNetService {

    @GET
    fun getPlaybackInformation(@Url url: String): Single<MediaNetItem>
}
