/*
 * Pairs a status string with a TheWorldThisHourResponse payload; either one stays null when it is
 * not given.
 */
package ca.cyletra.android.listen.data

data class TheWorldThisHourBaseResponse(
    val status: String? = null,
    val data: TheWorldThisHourResponse? = null
)
