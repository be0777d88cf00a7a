/*
 * Builds a screen and its content buckets, either from the local database or from a remote bucket
 * configuration plus a GraphQL lineup query, and saves fetched results back to the database.
 * getScreenWithBuckets wraps this in a NetworkBoundResource: its database path runs every emission
 * through getFilteredScreen, while its network path runs createCall and then saveCallResult.
 * turnOffIsConfiguredState writes changes to the same stored buckets. Dismissed card ids from
 * shared preferences decide which buckets reach the caller.
 */
package ca.cyletra.android.bucket.data

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import ca.cyletra.android.core.NetworkBoundResource
import ca.cyletra.android.data.db.ScreenWithBucketsDao
import ca.cyletra.android.data.db.SessionCacheContentFlush
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.entities.ScreenWithBuckets
import ca.cyletra.android.data.service.ContentItemsGraphQlRequest
import ca.cyletra.android.data.service.GraphQlService
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.logging.Logger

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.runBlocking

class BucketRepository(
    private val remoteConfigService: RemoteConfigService,
    private val graphQlService: GraphQlService,
    private val mapper: BucketMapper,
    private val dao: ScreenWithBucketsDao,
    private val logger: Logger,
    private val flusher: SessionCacheContentFlush,
    private val cbcSharedPreferencesDelegate: CbcSharedPreferencesDelegate
) {

    /**
     * The result is an anonymous resource; whether it goes to the network depends only on the
     * shouldFetch argument, never on what the database already holds.
     */
    fun getScreenWithBuckets(
        shouldFetch: Boolean,
        filename: String,
        screenName: String,
        testRemoteConfigBuckets: RemoteConfigBuckets? = null
    ) = object :
        NetworkBoundResource<ScreenWithBuckets, ScreenWithBuckets>() {

        override fun saveCallResult(item: ScreenWithBuckets) = dao.insert(item)

        override fun shouldFetch(data: ScreenWithBuckets?) = shouldFetch

        // Each new row from queryByName is replaced by a freshly filtered LiveData; the cast
        // widens the nullable filtered type back to the one the base class expects.
        override fun loadFromDb(): LiveData<ScreenWithBuckets> =
            dao.queryByName(screenName).switchMap { screenWithBuckets ->
                @Suppress("UNCHECKED_CAST")
                (getFilteredScreen(screenWithBuckets) as LiveData<ScreenWithBuckets>)
            }

        // A non-null testRemoteConfigBuckets skips the remote config fetch, so filename is then
        // only used when building the result and in the error log.
        override fun createCall(): Single<ScreenWithBuckets> =
            (testRemoteConfigBuckets?.let { Single.just(it) } ?: remoteConfigService.fetchBuckets(filename))
            .flatMap { remoteConfigBuckets ->
                mapper.toKeyedAggregateRequests(remoteConfigBuckets)
                    .let { requests ->
                        if (requests.isEmpty()) {
                            // With no aggregate requests, the screen is built from the
                            // configuration alone, with no GraphQL call and no cache flush.
                            Single.fromCallable {
                                mapper.toScreenWithBuckets(filename, screenName, remoteConfigBuckets)
                            }
                        } else {
                            // All requests are merged into one GraphQL body keyed by each
                            // request's key, so a repeated key keeps only the last request.
                            graphQlService
                                .queryLineups(
                                    ContentItemsGraphQlRequest(requests
                                        .associate { it.key to it.aggregateRequest })
                                        .toRequestBody()
                                )
                                .map { lineupsWithItems ->
                                    mapper.toScreenWithBuckets(
                                        filename,
                                        screenName,
                                        remoteConfigBuckets,
                                        lineupsWithItems
                                    )
                                }
                                .also {
                                    // This runs when the Single is assembled inside flatMap, not
                                    // when lineups arrive, and it blocks that thread until
                                    // maybeFlushCache returns.
                                    runBlocking {
                                        flusher.maybeFlushCache()
                                    }
                                }
                        }
                    }
            }

        // A failed fetch is only logged here; the resource itself handles the error state.
        override fun onFetchFailed(throwable: Throwable) {
            logger.e(TAG, "Failed to fetch from GraphQL for $filename", throwable)
        }
    }

    /**
     * Nothing runs until the Completable is subscribed; every bucket is copied with isConfigured
     * set to false and all copies are written in one DAO call.
     */
    fun turnOffIsConfiguredState(buckets: List<Bucket>) =
        Completable.fromAction {
            buckets.map { bucket ->
                bucket.bucketStandalone.copy(
                    configuration = bucket.configuration.copy(
                        isConfigured = false
                    )
                )
            }.let(dao::updateBucketStandalones)
        }

    companion object {
        private const val TAG = "BucketRepository"
    }

    /*
     * To deal with the returning user case, or a user visiting another screen where they have
     * previously dismissed a card, we need to filter those out so they do not show.
     */
    @VisibleForTesting
    internal fun getFilteredScreen(screenWithBuckets: ScreenWithBuckets?): LiveData<ScreenWithBuckets?> =
        MutableLiveData(screenWithBuckets).also { mutableLiveData ->
            screenWithBuckets?.let {
                // A null screen stays as a LiveData holding null. Otherwise, buckets whose context
                // card id is in the dismissed set are dropped, and the set is read again for each
                // bucket.
                mutableLiveData.value = ScreenWithBuckets(
                    screenWithBuckets.screen,
                    screenWithBuckets.buckets.filter { bucket ->
                        !cbcSharedPreferencesDelegate.getDismissedIds().contains(
                            bucket.bucketStandalone.configuration.contextCard?.id
                        )
                    }
                )
            }
        }
}
