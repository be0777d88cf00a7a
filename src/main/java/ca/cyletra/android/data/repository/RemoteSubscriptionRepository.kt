/*
 * Loads a newsletter's details and subscribes an email to it, turning every outcome into a
 * Subscription instead of throwing. A fetch stores the newsletter's logo filename and description
 * in mutable fields. Every later Subscription, including subscribe results, carries those fields,
 * so they stay null until a fetch succeeds. HTTP error bodies are parsed for a server message,
 * with a fixed fallback text when parsing yields nothing.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.subscriptions.SubscriptionsRequest
import ca.cyletra.android.data.model.subscriptions.SubscriptionsResponse
import ca.cyletra.android.data.service.SubscriptionsService
import com.squareup.moshi.Moshi
import retrofit2.HttpException

class RemoteSubscriptionRepository(private val subscriptionsService: SubscriptionsService) :
    SubscriptionsRepository {
    private val invalidEmailMessage = "Please enter a valid email address."
    private val subscribeErrorMessage = "Unable to subscribe. Please try again later."
    private val fetchErrorMessage = "Please try again later."

    /**
     * These fields keep the values from the latest successful fetch; a failed fetch leaves the
     * earlier values in place.
     */
    private var image: String? = null
    private var description: String? = null

    override suspend fun fetch(newsletterId: String): Subscription {
        return try {
            val fetchResponse = subscriptionsService.getNewsletter(newsletterId)
            image = fetchResponse.data.logo_image?.filename
            description = fetchResponse.data.description_widget
            getSubscriptionState(ResponseState.SUCCESS)
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                val errorResponse = convertThrowableToResponse(throwable)
                val message = errorResponse?.error ?: fetchErrorMessage
                getSubscriptionState(ResponseState.ERROR, message)
            } else {
                getSubscriptionState(ResponseState.ERROR, fetchErrorMessage)
            }
        }
    }

    override suspend fun subscribe(
        newsletterId: String,
        email: String,
    ): Subscription {
        // The email is validated before any network call, so an invalid address returns FAILED
        // without contacting the service.
        if (!isEmailValid(email)) return getSubscriptionState(ResponseState.FAILED, invalidEmailMessage)
        return try {
            val subscriptionsRequest = SubscriptionsRequest(newsletterId, email)
            val subscribeResponse = subscriptionsService.subscribe(subscriptionsRequest)
            getSubscriptionState(ResponseState.SUCCESS, subscribeResponse.message?.success_message)
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                val errorResponse = convertThrowableToResponse(throwable)
                val message = errorResponse?.error ?: subscribeErrorMessage
                getSubscriptionState(ResponseState.FAILED, message)
            } else {
                getSubscriptionState(ResponseState.FAILED, subscribeErrorMessage)
            }
        }
    }

    private fun convertThrowableToResponse(throwable: HttpException): SubscriptionsResponse? {
        return try {
            val errorResponseJson = throwable.response()?.errorBody()?.source()
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(SubscriptionsResponse::class.java)
            // A missing error body makes the non-null assertion throw, which is caught below and
            // yields null, so callers use their fallback message.
            jsonAdapter.fromJson(errorResponseJson!!)
        } catch (e: Exception) {
            null
        }
    }

    private fun getSubscriptionState(
        responseState: ResponseState,
        message: String? = null,
    ): Subscription {
        return Subscription(responseState, message, image, description)
    }

    private fun isEmailValid(email: String): Boolean {
        val emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}".toRegex()
        return emailRegex.matches(email)
    }
}
