/*
 * Fetches broadcast_schedule.json under a caller-given path; encoded = true lets that path span
 * several segments.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.ScheduleResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface ScheduleService {
    @GET("{$PATH}/broadcast_schedule.json")
    suspend fun getBroadcastSchedule(@Path(encoded = true, value = PATH) path: String): ScheduleResponse

    companion object {
        const val PATH = "path"
    }
}
