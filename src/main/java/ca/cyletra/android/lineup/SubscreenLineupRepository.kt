package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.AggregateService
import ca.cyletra.aggregate.name
import ca.cyletra.aggregate.toQueryMap
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SubscreenLineupRepository(
    private val logger: Logger,
    private val aggregateService: AggregateService,
    private val dao: LineupItemDao
) : LineupRepository {

    companion object {
        private const val TAG = "LineupRepository"
    }

    /**
     * clearScreenCache and shouldFetch are unused here; every collection fetches from the network
     * first.
     */
    override fun getLineupItems(
        clearScreenCache: Boolean,
        aggregateRequest: AggregateRequest,
        shouldFetch: Boolean,
        screenName: String
    ): Flow<Resource<List<LineupItem>>> = flow {

        val aggregateName = aggregateRequest.name()

        // A failure anywhere in this block, including the delete or insert, is only logged, so the
        // flow still emits whatever the cache holds.
        try {
            val params = aggregateRequest.copy(
                imageDetails = "imageDetails",
                include = "all,apps"
            ).toQueryMap()

            // The request is copied with fixed imageDetails and include, so callers cannot
            // override those two query values.
            val items = aggregateService.getAggregateItems(params)

            // Replace the cached items for this subscreen with the freshly fetched ones
            dao.deleteByScreenAndSubscreenName(screenName, aggregateName)
            dao.insertWithMediation(screenName, items, aggregateName)
            logger.d(TAG, "Successfully fetched and inserted ${items.size} aggregate items")
        } catch (e: Throwable) {
            logger.e(TAG, "Failed to get items for ${aggregateRequest.name()}", e)
        }

        // Always serve from the local cache, whether or not the fetch succeeded
        emitAll(
            dao.queryLineupItemsByScreenAndSubscreenName(screenName, aggregateName)
                .map {
                    // Every cache emission is wrapped as success, even after a failed fetch or
                    // when empty.
                    Resource.success(it)
                }
        )
    }
}
