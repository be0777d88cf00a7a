/*
 * Room DAO for continuous stories grouped by slug; replaceStory deletes a slug's rows and then
 * inserts the new list inside one transaction, so both steps commit or roll back together.
 */
package ca.cyletra.android.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import ca.cyletra.aggregate.BaseDaoSuspending
import ca.cyletra.aggregate.ContinuousStories

/**
 * Data Access Object (DAO) interface for Continuous stories
 *
 */
@Dao
interface ContinuousStoryDao : BaseDaoSuspending<ContinuousStories> {

    @Query("DELETE from continuousStories where slug = :slug")
    suspend fun deleteContinuousStories(slug: String)

    @Transaction
    suspend fun replaceStory(slug: String, stories: List<ContinuousStories>) {
        // Deleting first means rows missing from the new list don't survive the replacement.
        deleteContinuousStories(slug)
        insert(stories)
    }

    /**
     * Newest first by dateTime.
     */
    @Query("SELECT * from continuousStories where slug = :slug order by dateTime desc")
    suspend fun getContinuousStories(slug: String): List<ContinuousStories>

    @Query("DELETE FROM continuousStories where storyId = :storyId AND slug = :slug")
    suspend fun deleteByIDAndSlug(storyId: String, slug: String)
}
