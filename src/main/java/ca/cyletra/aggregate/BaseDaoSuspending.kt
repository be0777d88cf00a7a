/*
 * Generic suspending Room insert, update and delete operations that concrete DAOs such as
 * CategoryDao inherit for their entity type.
 */
package ca.cyletra.aggregate

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDaoSuspending<in T> {
    /**
     * Returns the new row id; with no conflict strategy, Room's default aborts on a key clash.
     */
    @Insert
    suspend fun insert(t: T): Long

    @Insert
    suspend fun insert(t: List<T>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(t: T): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(t: List<T>): Int

    @Delete
    suspend fun delete(t: T): Int

    @Delete
    suspend fun delete(t: List<T>): Int
}
