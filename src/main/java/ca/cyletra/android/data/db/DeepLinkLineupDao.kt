/*
 * Room DAO for deep-link rows that are looked up by path; queryByPath returns null when no row
 * matches.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ca.cyletra.android.data.entities.DeepLinkLineup

/**
 * Data access object for [DeepLinkLineup]s
 *
 */
@Dao
interface DeepLinkLineupDao {
    @Query("Select * from deep_links where path = :path")
    fun queryByPath(path: String): DeepLinkLineup?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deepLinkLineups: List<DeepLinkLineup>)

    @Query("Delete from deep_links")
    suspend fun delete()

    /**
     * The table is swapped as one unit: if the insert fails, the transaction rolls back the delete
     * as well. REPLACE lets a later duplicate key in the list overwrite an earlier one.
     */
    @Transaction
    suspend fun deleteThenInsert(deepLinkLineups: List<DeepLinkLineup>) {
        delete()
        insert(deepLinkLineups)
    }
}
