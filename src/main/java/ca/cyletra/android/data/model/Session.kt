/*
 * Session ids and a timestamp, both optional and null by default.
 */
package ca.cyletra.android.data.model

data class Session(
    val ids: List<String>? = null,
    val ts: Long? = null,
)
