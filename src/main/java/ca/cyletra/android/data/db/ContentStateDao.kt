package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ca.cyletra.aggregate.BaseDaoSuspending
import ca.cyletra.android.data.entities.ContentState

import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object (DAO) interface for Content State / Saved/Seen states for [ContentState]
 *
 */
@Dao
interface ContentStateDao : BaseDaoSuspending<ContentState> {

    // region "upsert"
    /**
     * Emulates "upsert" using insert, then update when the insert was ignored.
     */
    @Transaction
    suspend fun upsert(contentState: ContentState) {
        // With IGNORE, insert returns -1 when the row already exists, so only then is update run;
        // the transaction keeps both steps atomic.
        when (insert(contentState)) {
            -1L -> {
                update(contentState)
            }
        }
    }

    /**
     * Upserts multiple [ContentState]s.
     */
    @Transaction
    suspend fun upsert(contentStates: List<ContentState>) {
        // Each item goes through the single upsert, all inside one outer transaction.
        contentStates.onEach { contentState ->
            upsert(contentState)
        }
    }
    // endregion

    // region "insert"
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(contentState: ContentState): Long
    // endregion

    /**
     * Retrieves all saved [ContentState]s.
     * Note that this returns a "flow", meaning the data is monitored and automatically updated in the UI.
     */
    @Query("select * from contentStates where savedId IS NOT NULL ORDER BY `date` ASC")
    fun queryAll(): Flow<List<ContentState>>

    /**
     * Returns null when no row has that slug.
     */
    @Query("select * from contentStates where slug = :id")
    fun queryById(id: String): ContentState?

    @Query("select * from contentStates where slug IN (:ids) ORDER BY `date` ASC")
    fun queryByIds(ids: List<String>): List<ContentState>
}
