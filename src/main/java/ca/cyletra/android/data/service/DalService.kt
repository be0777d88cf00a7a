/*
 * Retrofit endpoint that posts a DalRequest; an RxJava Single emits the full Response, status
 * included.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.entities.DalRequest
import ca.cyletra.android.data.model.DalResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DalService {

    /**
     * The leading slash makes this path replace any path in the base URL.
     */
    @POST("/v1/publish")
    fun post(@Body dalRequest: DalRequest): Single<Response<DalResponse>>

}
