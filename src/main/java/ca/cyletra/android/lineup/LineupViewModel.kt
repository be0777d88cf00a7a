/*
 * Loads a lineup of items from a repository flow, passes each emission through an intersperser,
 * and exposes the result as LiveData for the content list, loading, offline, no-results and
 * connectivity views. The constructor, refresh, retry, paginate and context-card dismissal all go
 * through requestLineupContent, which cancels the previous job, starts a remote config fetch and
 * writes every emission into lineupContentResource. All the other LiveData values are derived from
 * that single source. The shared state is the current aggregateRequest, replaced when a new load
 * starts, plus the pageInFlight and didRefresh flags. The nested factory binds per-lineup
 * arguments to the shared dependencies.
 */
package ca.cyletra.android.lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.analytics.CbcTrackingWrapper
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.model.Header
import ca.cyletra.android.network.NetworkConnectivityView
import ca.cyletra.android.settings.CustomizedThemeRepository
import ca.cyletra.android.utils.CbcSharedPreferencesDelegate
import ca.cyletra.android.utils.DebouncingUpdater
import ca.cyletra.android.utils.TextUtils
import ca.cyletra.core.Event
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LineupViewModel(
    var aggregateRequest: AggregateRequest,
    private val paginationThreshold: Int,
    private val tracking: Tracking?,
    private val cbcTracking: CbcTrackingWrapper,
    private val featureName: FeatureName,
    private val logger: Logger,
    private val lineupRepository: LineupRepository,
    private val customizedThemeRepository: CustomizedThemeRepository,
    private val remoteAppConfigRepository: RemoteAppConfigRepository,
    private val networkLiveData: LiveData<Boolean>,
    private val intersperser: LineupContentIntersperser,
    private val debouncingUpdater: DebouncingUpdater,
    private val ioContext: CoroutineContext,
    
    private val olympicsRepository : OlympicsRepository,
    private val cbcSharedPreferences: CbcSharedPreferencesDelegate,
    val header: Header?
) : ViewModel() {

    /**
     * Set by refresh(request) and cleared by scrollToTopAfterRefresh, so each refresh produces at
     * most one scroll-to-top event.
     */
    private var didRefresh = false
    /**
     * The running load; it is cancelled before each new request so only one collector writes to
     * lineupContentResource at a time.
     */
    private var job: Job? = null
    /**
     * Set when a page request starts and cleared on the first SUCCESS or ERROR emission, which
     * blocks repeated paginate calls while a page is loading.
     */
    private var pageInFlight = false
    private val compactModeToggled = MutableLiveData<Event<Unit>>()
    private val phoneStyleLayoutToggled = MutableLiveData<Event<Unit>>()

    /**
     * Single source for lineupContent, networkViewState, showLoading and the no-results and
     * offline visibilities.
     */
    private val lineupContentResource = MutableLiveData<Resource<List<Any>?>>()

    val lineupContent: LiveData<List<Any>> =
        MediatorLiveData<List<Any>>().also { result ->
            result.addSource(lineupContentResource) {
                // LOADING emissions and empty lists are skipped, so the previously shown items
                // stay visible while a page loads or when a reload returns nothing.
                if (it.status != Resource.Status.LOADING && !it.data.isNullOrEmpty()) {
                    result.value = it.data ?: return@addSource
                }
            }
        }

    fun compactModeToggled(): LiveData<Event<Unit>> {
        return compactModeToggled
    }

    fun phoneStyleLayoutToggled(): LiveData<Event<Unit>> {
        return phoneStyleLayoutToggled
    }

    val networkViewState: LiveData<NetworkConnectivityView.State> =
        MediatorLiveData<NetworkConnectivityView.State>().also { result ->
            result.addSource(networkLiveData) {
                // The state moves to CONNECTING and a retry fires only when it was DISCONNECTED,
                // so the first true value from the network source does not start a second load.
                val stateIsDisconnected =
                    result.value == NetworkConnectivityView.State.DISCONNECTED
                if (it && stateIsDisconnected) {
                    result.value = NetworkConnectivityView.State.CONNECTING
                    retry()
                } else if (!it) {
                    result.value = NetworkConnectivityView.State.DISCONNECTED
                }
            }
            result.addSource(lineupContentResource) {
                // CONNECTED is set only once a load succeeds while the network reports true, so
                // the CONNECTING state lasts until the retry delivers data.
                if (it.status == Resource.Status.SUCCESS && networkLiveData.value == true) {
                    result.value = NetworkConnectivityView.State.CONNECTED
                }
            }
        }

    /**
     * Only first-page loads show the loader; isFirstPage reads aggregateRequest, which onStart has
     * already replaced with the request being loaded, so page 2 and later load without it.
     */
    val showLoading = lineupContentResource.map {
        it.status == Resource.Status.LOADING && isFirstPage()
    }

    /**
     * True when a finished load (SUCCESS or ERROR) has no items; an error with cached data
     * therefore counts as having results.
     */
    private val noResults = lineupContentResource.map {
        it.status != Resource.Status.LOADING && it.data.isNullOrEmpty()
    }

    /**
     * The network value is read only when a new resource arrives, so a connectivity change alone
     * does not re-evaluate this visibility.
     */
    val offlineScreenVisibility = noResults.map {
        it && networkLiveData.value == false
    }

    val noResultsScreenVisibility = noResults.map {
        it && networkLiveData.value == true
    }

    private val scrollToTop = MutableLiveData<Event<Unit>>()

    /**
     * The theme-change collectors run on viewModelScope and post one-shot events; the initial load
     * starts right after with the constructor's request.
     */
    init {
        customizedThemeRepository.compactModeChanges()
            .onEach { compactModeToggled.value = Event(Unit) }
            .launchIn(viewModelScope)
        customizedThemeRepository.phoneStyleLayoutChanges()
            .onEach { phoneStyleLayoutToggled.value = Event(Unit) }
            .launchIn(viewModelScope)

        requestLineupContent(aggregateRequest)
    }

    fun scrollToTop(): LiveData<Event<Unit>> {
        return scrollToTop
    }

    /**
     * Exposes the injected debouncing updater as the observable refresh signal.
     */
    fun refresh(): LiveData<Event<Unit>> = debouncingUpdater

    fun olympicsContextCardPrimaryClicked() {

        // The experience is toggled on only when the Olympics or Paralympics flag is enabled;
        // otherwise the click does nothing.
        if(olympicsRepository.isOlympicsFlagEnabled || olympicsRepository.isParalympicsFlagEnabled) {
            olympicsRepository.toggleOlympicsExperience(true)
        }

    }

    fun contextCardDismissClicked(id: String) {
        // The id is stored before the reload so the repository can leave out the dismissed card;
        // isFirstLoad false is passed through to getLineupItems.
        cbcSharedPreferences.addDismissedId(id)
        requestLineupContent(aggregateRequest, isFirstLoad = false)
    }

    fun refresh(aggregateRequest: AggregateRequest) {
        // Marks that the next scrollToTopAfterRefresh call should scroll.
        didRefresh = true
        requestLineupContent(aggregateRequest)
    }

    fun scrollToTopAfterRefresh() {
        if (didRefresh) {
            didRefresh = false
            scrollToTop.value = Event(Unit)
        }
    }

    /**
     * The remote config fetch runs alongside the lineup flow, and each emission waits for it. The
     * upstream flow runs on ioContext. onStart stores the new request only when collection begins,
     * and later pagination and retry calls build on that stored request.
     */
    private fun requestLineupContent(aggregateRequest: AggregateRequest, isFirstLoad: Boolean = true) {
        job?.cancel()
        job = viewModelScope.launch {
            val remoteAppConfigFetch = async { remoteAppConfigRepository.fetchAndPersist() }

            logger.d(TAG, featureName.toString())
            lineupRepository.getLineupItems(isFirstPage(aggregateRequest), aggregateRequest, isFirstLoad)
                .flowOn(ioContext)
                .onStart {
                    this@LineupViewModel.aggregateRequest = aggregateRequest
                }
                .collect {
                    // Wait for the RemoteAppConfig fetch to complete before interspersing.
                    remoteAppConfigFetch.await()
                    // LOADING leaves the flag set, so the page counts as in flight until it
                    // finishes or fails.
                    if (it.status != Resource.Status.LOADING) pageInFlight = false
                    // Each status is kept as it was, including the error's throwable. Null data
                    // becomes an empty list before interspersing with the request, feature name
                    // and header title.
                    lineupContentResource.value = when (it.status) {
                        Resource.Status.LOADING -> {
                            Resource.loading(
                                intersperser.intersperse(
                                    it.data ?: emptyList(),
                                    aggregateRequest,
                                    featureName,
                                    header?.title
                                )
                            )
                        }
                        Resource.Status.SUCCESS -> {
                            Resource.success(
                                intersperser.intersperse(
                                    it.data ?: emptyList(),
                                    aggregateRequest,
                                    featureName,
                                    header?.title
                                )
                            )
                        }
                        Resource.Status.ERROR -> {
                            Resource.error(
                                it.throwable,
                                intersperser.intersperse(
                                    it.data ?: emptyList(),
                                    aggregateRequest,
                                    featureName,
                                    header?.title
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Example: with threshold 5, a call with itemsFromEnd 3 loads the next page if no page is in
     * flight and the last result was SUCCESS. A null or 1 page then requests page 2, and page 2
     * requests page 3. No page is requested while loading or after an error.
     */
    fun paginate(itemsFromEnd: Int) {
        if (
            itemsFromEnd <= paginationThreshold && !pageInFlight &&
            lineupContentResource.value?.status == Resource.Status.SUCCESS
        ) {
            pageInFlight = true
            // A null page counts as page 1, so the first pagination always asks for page 2.
            val nextAggregateRequest = aggregateRequest.copy(page = 1 + (aggregateRequest.page ?: 1))
            requestLineupContent(nextAggregateRequest)
            logger.d(TAG, "Paginating page: ${nextAggregateRequest.page}")
        }
    }

    fun retry() {
        // Reloads the stored request, which after pagination is the latest page rather than page
        // 1.
        requestLineupContent(aggregateRequest)
    }

    val lineupSlug: String?
        get() = aggregateRequest.lineupSlug

    private fun isFirstPage() = isFirstPage(aggregateRequest)

    /**
     * A null page and page 1 both mean the first page.
     */
    private fun isFirstPage(aggregateRequest: AggregateRequest) =
        aggregateRequest.page == null || aggregateRequest.page == 1

    fun isCompactMode() = customizedThemeRepository.isCompactMode

    fun isPhoneStyleLayout() = customizedThemeRepository.isPhoneStyleLayout

    /**
     * Tracks this lineup's [tracking] under its [featureName], if tracking is set.
     */
    fun track() {
        // Without a tracking object there is nothing to report, so the call returns quietly.
        if (tracking == null) {
            return
        }
        cbcTracking.track(
            tracking,
            featureName,
            state = true,
            lineup = true
        )
    }

    /**
     * Tracks the given [tracking] under the given feature name, if both are present.
     */
    fun track(tracking: Tracking?, featureName: String?) {
        // Returns without tracking when the tracking object is null or TextUtils reports the
        // feature name as empty.
        if (tracking == null || TextUtils.isEmpty(featureName)) {
            return
        }
        cbcTracking.track(
            tracking,
            FeatureName(featureName!!),
            state = true,
            lineup = false
        )
    }

    /**
     * Holds the dependencies shared by all lineups; create combines them with one lineup's
     * request, threshold, tracking, feature name and header. ioContext defaults to Dispatchers.IO.
     */
    class VmFactoryFactory(
        private val logger: Logger,
        private val cbcTracking: CbcTrackingWrapper,
        private val lineupRepository: LineupRepository,
        private val customizedThemeRepository: CustomizedThemeRepository,
        private val remoteAppConfigRepository: RemoteAppConfigRepository,
        private val networkLiveData: LiveData<Boolean>,
        private val intersperser: LineupContentIntersperser,
        private val debouncingUpdater: DebouncingUpdater,

        private val olympicsRepository: OlympicsRepository,
        private val cbcSharedPreferences: CbcSharedPreferencesDelegate,
        private val ioContext: CoroutineContext = Dispatchers.IO
    ) {

        fun create(
            aggregateRequest: AggregateRequest,
            paginationThreshold: Int,
            tracking: Tracking?,
            featureName: FeatureName,
            header: Header?
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored and a LineupViewModel is always built, so the unchecked
                 * cast holds only when this factory is asked for that class.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return LineupViewModel(
                        aggregateRequest = aggregateRequest,
                        paginationThreshold = paginationThreshold,
                        tracking = tracking,
                        cbcTracking = cbcTracking,
                        featureName = featureName,
                        logger = logger,
                        lineupRepository = lineupRepository,
                        customizedThemeRepository = customizedThemeRepository,
                        remoteAppConfigRepository = remoteAppConfigRepository,
                        networkLiveData = networkLiveData,
                        intersperser = intersperser,
                        debouncingUpdater = debouncingUpdater,
                        ioContext = ioContext,


                        olympicsRepository = olympicsRepository,
                        cbcSharedPreferences = cbcSharedPreferences,
                        header = header
                    ) as T
                }
            }
        }
    }

    companion object {
        /**
         * Tag used for the debug logs of each load's feature name and each pagination's page
         * number.
         */
        private const val TAG = "LineupViewModel"
    }
}
