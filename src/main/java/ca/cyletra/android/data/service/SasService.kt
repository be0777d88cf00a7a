/*
 * Posts a session request. Wrapping the reply in Response lets callers read the status, and an
 * error status does not fail the Single.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.sas.SasRequest
import ca.cyletra.android.data.model.sas.SasResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SasService {
    @POST("sessions")
    fun post(@Body sasRequest: SasRequest): Single<Response<SasResponse>>
}
