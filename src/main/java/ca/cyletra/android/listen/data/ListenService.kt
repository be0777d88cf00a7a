/*
 * Retrofit GET endpoints resolved against the client's base URL, each parsed into its response
 * wrapper.
 */
package ca.cyletra.android.listen.data

import retrofit2.http.GET

interface ListenService {

    @GET("clips/159142")
    suspend fun getTheWorldThisHourData(): TheWorldThisHourBaseResponse

    @GET("live-radio/live-streams")
    suspend fun getLiveRadioService(): LiveRadioBaseResponse

}
