/*
 * Declares Retrofit endpoints for subscribing and for fetching a newsletter by id. Both are
 * suspend calls, and each sends the same fixed origin header.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.subscriptions.NewsletterResponse
import ca.cyletra.android.data.model.subscriptions.SubscriptionsRequest
import ca.cyletra.android.data.model.subscriptions.SubscriptionsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SubscriptionsService {
    companion object {
        /**
         * Must match the {id} placeholder in the getNewsletter path.
         */
        const val ID = "id"
    }

    @Headers("origin: ca.cyletra.android.sports")
    @POST("api/subscription/subscribe")
    suspend fun subscribe(@Body subscriptionsRequest: SubscriptionsRequest): SubscriptionsResponse

    /**
     * With encoded = true, Retrofit inserts the id into the path unchanged instead of
     * percent-encoding it again.
     */
    @Headers("origin: ca.cyletra.android.sports")
    @GET("api/newsletter/{id}")
    suspend fun getNewsletter(@Path(value = ID, encoded = true) id: String): NewsletterResponse
}
