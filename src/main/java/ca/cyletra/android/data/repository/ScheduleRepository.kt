/*
 * Declares storage for schedules of type T: a flow of lists, alert updates, fetch and persist, and
 * local notifications.
 */
package ca.cyletra.android.data.repository

import kotlinx.coroutines.flow.Flow

interface ScheduleRepository<T> {
    val schedules: Flow<List<T>>

    suspend fun updateAlert(id: String, hasAlert: Boolean)

    suspend fun fetchAndPersist()

    suspend fun setLocalNotification(id: String, requestCode: Int, guid: String, startTime: Long, content: String)

    fun cancelLocalNotification(id: Int)
}
