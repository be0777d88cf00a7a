package ca.cyletra.android.data.repository

/**
 * Result kinds reported in a Subscription: fetch uses ERROR, subscribe uses FAILED.
 */
enum class ResponseState {
    SUCCESS, FAILED, ERROR
}
