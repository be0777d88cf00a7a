/*
 * Room DAO for subject rows that adds a delete-all and two observable full-table queries to the
 * inherited BaseDao members; one query is sorted by name ascending.
 */
package ca.cyletra.android.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import ca.cyletra.android.data.entities.Subject

@Dao
interface SubjectsDao : BaseDao<Subject> {
    @Query("DELETE FROM subject")
    fun deleteAll()

    @Query("SELECT * FROM subject")
    fun queryAll(): LiveData<List<Subject>>

    @Query("SELECT * FROM subject ORDER BY name ASC")
    fun queryAllAlphabeticalOrder(): LiveData<List<Subject>>
}
