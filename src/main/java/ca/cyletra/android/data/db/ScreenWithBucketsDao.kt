/*
 * Room DAO that stores a screen with its buckets and their lineup items, replacing what was stored
 * under that screen name. The insert default method runs in one transaction: it deletes the
 * screen's bucket standalones and aggregate items by parent screen name, inserts each bucket's
 * aggregate items and then all bucket standalones, and writes the screen row last. queryByName
 * reads the assembled relation back as LiveData.
 */
package ca.cyletra.android.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ca.cyletra.aggregate.AggregateItem
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.entities.BucketStandalone
import ca.cyletra.android.data.entities.Screen
import ca.cyletra.android.data.entities.ScreenWithBuckets
import ca.cyletra.android.lineup.LineupItem

@Dao
interface ScreenWithBucketsDao {

    @Transaction
    fun insert(screenWithBuckets: ScreenWithBuckets) {
        // Deleting by parent screen name first removes rows the new data no longer has; REPLACE
        // inserts alone would only overwrite rows whose keys recur.
        cleanUpLocalData(name = screenWithBuckets.screen.name)
        screenWithBuckets.buckets.insertBuckets()

        insertScreen(screenWithBuckets.screen)
    }

    private fun cleanUpLocalData(name: String) {
        deleteBucketStandalonesByScreenName(name)
        deleteAggregateItemsByScreenName(name)
    }

    /**
     * Makes one aggregate-item insert per bucket, then one insert holding every bucket's
     * standalone row.
     */
    private fun List<Bucket>.insertBuckets() {
        forEach {
            insertLineupItems(it.lineupItems)
        }
        insertBucketStandalones(bucketStandalones = map { it.bucketStandalone })
    }

    private fun insertLineupItems(lineupItems: List<LineupItem>) {
        insertAggregateItems(aggregateItem = lineupItems.map { it.aggregateItem })
    }

    /**
     * Room loads the screen and its related rows under one transaction; the value is null when no
     * screen has this name.
     */
    @Transaction
    @Query("SELECT * FROM screen WHERE name = :name")
    fun queryByName(name: String): LiveData<ScreenWithBuckets?>

    @Transaction
    @Query("DELETE FROM bucketStandalone WHERE parentScreenName = :screenName")
    fun deleteBucketStandalonesByScreenName(screenName: String)

    @Transaction
    @Query("DELETE FROM aggregateItem WHERE parentScreenName = :screenName")
    fun deleteAggregateItemsByScreenName(screenName: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScreen(screen: Screen)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAggregateItems(aggregateItem: List<AggregateItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBucketStandalones(bucketStandalones: List<BucketStandalone>)

    @Update
    fun updateBucketStandalones(bucketStandalones: List<BucketStandalone>)

    @Query("DELETE FROM screen")
    suspend fun deleteAllScreens()

    @Query("DELETE FROM bucketStandalone")
    suspend fun deleteAllBucketStandalones()
}
