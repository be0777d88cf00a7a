/*
 * Declares the source of lineup lists as a Flow of Resource-wrapped results for one aggregate
 * request.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.name
import ca.cyletra.core.Resource
import kotlinx.coroutines.flow.Flow

interface LineupRepository {
    /**
     * screenName defaults to the request's name(), so callers pass it only to use a different
     * screen.
     */
    fun getLineupItems(
        clearScreenCache: Boolean,
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean = true,
        screenName: String = aggregateRequest.name(),
    ): Flow<Resource<List<LineupItem>>>
}
