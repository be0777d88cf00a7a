package ca.cyletra.android.data.callbacks

/**
 * For use to communicate the result of an API call.
 */
interface APICallback {
    /**
     * The result is passed as a raw string on both paths.
     */
    fun onSuccess(response: String)

    fun onFailure(response: String)
}
