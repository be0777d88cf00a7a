/*
 * Contract for scheduling, rescheduling and cancelling a local reminder notification keyed by
 * requestCode; set and update suspend, cancel does not.
 */
package ca.cyletra.android.notifications

interface LocalNotification {

    fun cancelLocalNotification(requestCode: Int)

    suspend fun setLocalNotification(
        id: String,
        requestCode: Int,
        guid: String,
        startTime: Long,
        content: String
    )

    suspend fun updateLocalNotification(
        id: String,
        requestCode: Int,
        guid: String,
        startTime: Long,
        content: String
    )
}
