/*
 * Declares fetching a newsletter's subscription and subscribing an email to it.
 */
package ca.cyletra.android.data.repository

interface SubscriptionsRepository {
    suspend fun fetch(newsletterId: String): Subscription

    suspend fun subscribe(newsletterId: String, email: String): Subscription
}
