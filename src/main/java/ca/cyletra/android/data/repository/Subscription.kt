/*
 * Holds a subscription's response state with optional message, image and description text.
 */
package ca.cyletra.android.data.repository

data class Subscription(
    val state: ResponseState,
    val message: String? = null,
    val image: String? = null,
    val description: String? = null
)
