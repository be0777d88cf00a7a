/*
 * Room DAO that returns every row of dal_requests, alongside whatever BaseDao supplies for
 * DalRequest.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Query
import ca.cyletra.android.data.entities.DalRequest

/**
 * Data access object for [DalRequest]s
 *
 */
@Dao
interface DalRequestDao: BaseDao<DalRequest> {
    @Query("SELECT * FROM dal_requests")
    fun queryAll(): List<DalRequest>
}
