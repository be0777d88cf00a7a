package ca.cyletra.android.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ca.cyletra.android.model.Alert

import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object (DAO) interface for managing CBC [Alert]s
 *
 */
@Dao
interface AlertDao {

    /**
     * Alerts whose key already exists are skipped and the stored copy is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(
        alerts: List<Alert>
    )

    @Query("DELETE FROM alerts")
    fun deleteAll()

    @Query("SELECT * from alerts ORDER BY id DESC")
    fun getAll(): LiveData<List<Alert>>

    /**
     * A `JOIN` is implemented to ensure images are returned.
     */
    @Query(
        "SELECT * from alerts " +
            "INNER JOIN AssetElements ON AssetElements.assetFolder = alerts.safe_id " +
            "ORDER BY alerts.id DESC"
    )
    fun getAlerts(): Flow<List<Alert>>
}
