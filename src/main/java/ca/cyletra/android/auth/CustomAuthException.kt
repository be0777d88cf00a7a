package ca.cyletra.android.auth

/**
 * The exception class throws variety of HTTP response errors and errors related to authentication flow
 */
class CustomAuthException (override val message: String,
                           val event: String,
                           val response: String? = null) : Exception(message)
