/*
 * Declares suspending operations on continuous story lists: loading them for an aggregate request
 * with optional fetch, clear and addToLeft flags, recording a story's saved state, and deleting
 * stories by id with a slug.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.ContinuousStories

interface ContinuousRepository {
  suspend fun getContinuousStories(
    aggregateRequest: AggregateRequest,
    shouldFetch: Boolean = true,
    shouldClear: Boolean = false,
    addToLeft: Boolean = false
  ): List<ContinuousStories>

  suspend fun storeSavedStory(
    sourceId: String,
    type: String,
    embedType: String?,
    isSaved: Boolean
  ): List<ContinuousStories>

  suspend fun deleteByStoryId(ids: List<String>, slug: String)
}
