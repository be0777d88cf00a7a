/*
 * Provides a screen's lineup items as a flow of loading, success or error resources, and always
 * takes the final list from the local database. When fetching, it picks a source: the disaster
 * recovery plan URL if configured and active, otherwise the aggregate query. It then writes the
 * fetched items in one transaction before following the database's live query. A failure in the
 * fetch or the write falls back to the stored rows, marked as an error.
 */
package ca.cyletra.android.lineup

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.AggregateService
import ca.cyletra.aggregate.toQueryMap
import ca.cyletra.android.data.db.SessionCacheContentFlush
import ca.cyletra.android.data.db.Transactor
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.core.AppConfig
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DefaultLineupRepository(private val logger: Logger,
                                        private val appConfig: AppConfig,
                                        private val aggregateService: AggregateService,
                                        private val remoteConfigService: RemoteConfigService,
                                        private val transactor: Transactor,
                                        private val dao: LineupItemDao,
                                        private val flusher: SessionCacheContentFlush) : LineupRepository {
    override fun getLineupItems(clearScreenCache: Boolean,
                                aggregateRequest: AggregateRequest,
                                shouldFetch: Boolean,
                                screenName: String)
            : Flow<Resource<List<LineupItem>>> {
        return flow {
            emit(Resource.loading(null))

            // Only the first snapshot is taken so the loading state can carry cached rows; the
            // live query is opened again later.
            val cached = dao.queryLineupItemsByScreenName(screenName).first()
            if (!shouldFetch) {
                // Without fetching, the caller follows the database directly, and each change
                // emits success.
                emitAll(dao.queryLineupItemsByScreenName(screenName).map { Resource.success(it) })
            } else {
                emit(Resource.loading(cached))
                emitAll(
                    try {
                        // A disaster recovery plan, when active, overrides the regular aggregate query
                        val drpUrl = if (appConfig.hasDrpCoverage) {
                            // A failed plan lookup is logged and treated like an inactive plan, so
                            // the regular aggregate request still runs.
                            try {
                                val drpData = remoteConfigService.getDisasterRecoveryPlan()
                                if (drpData.isActive) drpData.url else null
                            } catch (e: Throwable) {
                                logger.e(
                                    TAG,
                                    "Failed to fetch DRP from remote config",
                                    e
                                )
                                null
                            }
                        } else {
                            null
                        }

                        // A plan URL bypasses the request's parameters entirely; otherwise a copy
                        // with imageDetails and include overridden is sent, leaving the caller's
                        // request unchanged.
                        val aggregateItems = if (drpUrl != null) {
                            aggregateService.getAggregateItems(drpUrl)
                        } else
                            aggregateService.getAggregateItems(
                                aggregateRequest.copy(imageDetails = "imageDetails", include = "all,apps")
                                    .toQueryMap()
                            )

                        transactor.withTransaction {
                            // Screen rows are deleted only when clearScreenCache is set and
                            // maybeFlushCache returns false, e.g. true and true skips the
                            // deletion.
                            if (!flusher.maybeFlushCache() && clearScreenCache) {
                                dao.deleteByScreenName(screenName)
                            }
                            // The page is passed only when the request carries one.
                            if (aggregateRequest.page != null) {
                                dao.insertWithMediation(screenName, aggregateItems, page = aggregateRequest.page!!)
                            } else {
                                dao.insertWithMediation(screenName, aggregateItems)
                            }
                        }
                        dao.queryLineupItemsByScreenName(screenName).map { Resource.success(it) }
                    } catch (e: Throwable) {
                        logger.e(TAG, "Failed to fetch lineup items for request: $aggregateRequest", e)
                        // Any exception from fetching or writing lands here, so observers still
                        // get the stored rows, paired with the error.
                        dao.queryLineupItemsByScreenName(screenName)
                            .map { Resource.error(e, it) }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The simple class name serves as the log tag.
         */
        private val TAG = DefaultLineupRepository::class.java.simpleName
    }
}
