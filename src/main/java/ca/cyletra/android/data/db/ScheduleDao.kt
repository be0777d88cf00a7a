/*
 * Room DAO that keeps the schedule table and a per-row alert flag. The Flow from getAllSchedules
 * lets observers follow the table, while the suspend methods change it.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ca.cyletra.android.schedule.data.ScheduleEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data access object for schedules
 *
 */

@Dao
interface ScheduleDao {
    /**
     * Room emits a new list on this Flow whenever the schedule table changes, including after
     * deleteAndInsertSchedules.
     */
    @Query("Select * from schedule")
    fun getAllSchedules(): Flow<List<ScheduleEntity>>

    /**
     * Not suspend, so the query blocks the calling thread.
     */
    @Query("Select has_alert from schedule where id = :id")
    fun hasAlert(id: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchedules(schedules: List<ScheduleEntity>)

    @Query("DELETE FROM schedule")
    suspend fun deleteAllSchedules()

    @Query("UPDATE schedule SET has_alert = :hasAlert WHERE id = :id")
    suspend fun updateSchedule(id: String, hasAlert: Boolean)

    @Query("SELECT * FROM schedule WHERE has_alert = 1")
    suspend fun getSchedulesWithAlerts(): List<ScheduleEntity>

    /**
     * Replaces the whole table in one transaction, so observers of getAllSchedules do not see the
     * empty state between the two steps.
     */
    @Transaction
    suspend fun deleteAndInsertSchedules(schedules: List<ScheduleEntity>) {
        deleteAllSchedules()
        insertSchedules(schedules)
    }
}
