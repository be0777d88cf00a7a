/*
 * Top-level live-stream payload; both fields fall back to null when absent.
 */
package ca.cyletra.android.listen.data

data class LiveRadioBaseResponse(
        val status: String? = null,
        val data : List<LiveRadioResponse>? = null)
