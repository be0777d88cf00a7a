/*
 * All three calls POST an already built body to the same graphql path; only the parsed response
 * type and the calling style differ.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.GraphQlContentItemResponse
import ca.cyletra.android.data.model.GraphQlContentItemsResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface GraphQlService {

    @POST("graphql")
    suspend fun queryLineup(@Body requestBody: RequestBody): GraphQlContentItemsResponse

    /**
     * Rx form: nothing is sent until the returned Single is subscribed.
     */
    @POST("graphql")
    fun queryLineups(@Body requestBody: RequestBody): Single<GraphQlContentItemsResponse>

    @POST("graphql")
    suspend fun queryStoryForKeywords(@Body requestBody: RequestBody): GraphQlContentItemResponse
}
