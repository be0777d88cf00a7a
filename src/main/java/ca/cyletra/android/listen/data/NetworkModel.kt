/*
 * Holds one network's fields; each defaults to null, so any value left unset stays null.
 */
package ca.cyletra.android.listen.data

data class NetworkModel(
    val id: Int? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val priority: Int? = null,
    val defaultLiveStreamId: Int? = null
)
