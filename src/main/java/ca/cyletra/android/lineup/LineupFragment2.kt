/*
 * Shows a pull-to-refresh, staggered grid of lineup content loaded from an aggregate request,
 * mixing story cards, context cards, content packages, ads and live radio. Its settings travel in
 * the arguments Bundle that ArgsBuilder writes, and property getters read them back under the same
 * keys. The view models are built lazily from those arguments. onAttach wires the card binders and
 * the navigation handler, onViewCreated sets up views and then observes the view model's LiveData,
 * and clicks come back through the callback interfaces as navigation, tracking, save toggles or
 * toasts.
 */
package ca.cyletra.android.lineup

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.contentpackage.ContentPackageDelegator
import ca.cyletra.android.contentpackage.ContentPackageView
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.viewmodel.SaveTogglingViewModel
import ca.cyletra.android.databinding.FragmentLineup2Binding
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.navigation.NavDetailsHandlingAdapterDelegateFactory
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.FastScrollingStaggeredGridLayoutManager
import ca.cyletra.android.ui.ItemDiffCallbackDelegator
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.ui.StaggeredMarginItemDecoration
import ca.cyletra.android.ui.isTablet
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.core.BaseContent
import ca.cyletra.logging.Logger
import org.koin.android.ext.android.get

/**
 * Because the constructor takes arguments, the system can only recreate this fragment through a
 * FragmentFactory that supplies them. The class is open and exposes binding as protected so
 * subclasses can reach the views.
 */
open class LineupFragment2(
    private val lineupVmFactoryFactory: LineupViewModel.VmFactoryFactory,
    private val continuousStoryViewModelFactory: ContinuousStoryViewModel.ContinuousStoryViewModelFactory,
    private val togglingVmFactory: SaveTogglingViewModel.Factory,
    private val scrollVmFactory: ScrollViewModel.Factory,
    private val baseContentNavigator: BaseContentNavigator,
    private val requestCreator: AggregateRequestCreator,
    private val lineupItemCardBinder: LineupItemCardBinder,
    private val contextCardItemCardBinder: ContextCardItemCardBinder,
    private val lineupItemDiffCallback: LineupItemDiffCallback,
    private val adProvider: AdProvider,
    private val errorScreenFactory: ErrorScreenFactory,
    private val contentPackageViewFactory: ContentPackageView.Factory,
    private val phoneStyleLineupConfiguration: PhoneStyleLineupConfiguration,
    private val adapterDelegateFactories: List<NavDetailsHandlingAdapterDelegateFactory<Any>>,
) : Fragment(R.layout.fragment_lineup2), SwipeRefreshLayout.OnRefreshListener, LineupItemCallbacks,
    ContentPackageDelegator {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding is null outside the view
     * lifecycle and every use goes through a safe call.
     */
    private var _binding: FragmentLineup2Binding? = null
    protected val binding get() = _binding
    /**
     * Each getter calls requireArguments() on every access, so it throws if arguments were never
     * set. The !! also throws when a key is absent; ArgsBuilder.build always writes this key and
     * the other !!-read keys.
     */
    private val pageTitle: String get() = requireArguments().getString("PAGE_TITLE")!!
    private val forceCompactMode: Boolean get() = requireArguments().getBoolean("force_compact_mode")
    private val hideCategoryLabels: Boolean get() = requireArguments().getBoolean("hide_category_labels")
    private val hideSaveButton: Boolean get() = requireArguments().getBoolean("hide_save_button")
    private val offlineScreenName: String get() = requireArguments().getString("offline_screen_name")!!
    private val noResultsScreenName: String get() = requireArguments().getString("no_results_screen_name")!!
    private val initialAggregateRequest: AggregateRequest
        get() = requireArguments().getParcelable("aggregate_request")!!
    /**
     * Tracking may legitimately be absent, so unlike feature_name it is read without !!.
     */
    private val tracking: Tracking? get() = requireArguments().getParcelable("tracking_object")
    private val featureName: FeatureName get() = requireArguments().getParcelable("feature_name")!!
    /**
     * getInt yields 0 when the key is missing; ArgsBuilder replaces a null or 0 threshold with 5
     * before it gets here.
     */
    private val paginationThreshold: Int get() = requireArguments().getInt("pagination_threshold")
    private val header: Header? get() = requireArguments().getParcelable("HEADER")
    private val backgroundHeader: Background? get() = requireArguments().getParcelable("background_header")
    private val isSearchMode: Boolean get() = requireArguments().getBoolean("search_mode_enabled")

    /**
     * Scoped to this fragment and created on first access, using values read from the arguments at
     * that moment.
     */
    private val lineupViewModel: LineupViewModel by viewModels {
        lineupVmFactoryFactory.create(
            initialAggregateRequest,
            paginationThreshold,
            tracking,
            featureName,
            header,
        )
    }
    private val togglingViewModel: SaveTogglingViewModel by viewModels { togglingVmFactory }
    /**
     * Scoped to the activity, so the same instance and its scroll-to-top events are shared by
     * every fragment of that activity.
     */
    private val scrollViewModel: ScrollViewModel by activityViewModels { scrollVmFactory }
    /**
     * Uses the fixed PAGINATION_THRESHOLD_NO (3) rather than the pagination_threshold argument.
     */
    private val continuousStoryViewModel: ContinuousStoryViewModel by viewModels {
        continuousStoryViewModelFactory.create(initialAggregateRequest, PAGINATION_THRESHOLD_NO)
    }

    /**
     * Resolved from Koin when the fragment is constructed, not when the view is created.
     */
    private val logger: Logger = get()

    /**
     * Lazy because createAdapter reads navDetailsHandler, which is only set in onAttach, and the
     * arguments; setUpViews is the first access.
     */
    private val adapter by lazy {
        createAdapter()
    }

    private lateinit var navDetailsHandler: NavDetailsHandler

    /**
     * One animator instance is kept so onSaveClicked can detach it and attachItemAnimator can put
     * the same one back.
     */
    private val itemAnimator = DefaultItemAnimator()

    // Staggered items can shift while scrolling, so their margins are recomputed once it settles.
    private val decorationScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.invalidateItemDecorations()
            }
        }
    }

    /**
     * Both error screens are created on first use from screen names in the arguments and added to
     * the container in setUpViews.
     */
    private val offlineScreen: ErrorScreen by lazy {
        errorScreenFactory.create(offlineScreenName)
    }

    private val noResultsScreen: ErrorScreen by lazy {
        errorScreenFactory.create(noResultsScreenName)
    }

    private val olympicsRepository: OlympicsRepository = get()
    private val backgroundSetter: BackgroundSetter = get()

    /**
     * Holds the last shown toast so the next message can cancel it instead of queuing behind it.
     */
    private var toast: Toast? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated unattached; the fragment manager adds it to the container.
        _binding = FragmentLineup2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The host context must implement NavDetailsHandler, otherwise the cast throws. Both binders
     * get this fragment as their click target before any card is bound.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseContentNavigator.initialize(requireActivity())
        lineupItemCardBinder.setLineupItemCallbacks(this)
        contextCardItemCardBinder.setCallback(this)
        navDetailsHandler = context as NavDetailsHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment contribute the refresh menu item inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter must exist before observing, because the observers submit lists to
        // the adapter and touch binding views.
        setUpViews()
        observeLiveData()
    }

    private fun setUpViews() {
        binding?.run {
            offlineScreen.addTo(errorScreenContainer)
            noResultsScreen.addTo(errorScreenContainer)
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
            swipeRefreshLayout.setOnRefreshListener(this@LineupFragment2)

            // A background header is drawn into bgImage. Without one, the Olympics background
            // layout is shown or hidden from the repository flag.
            backgroundHeader?.let {
                setBackground(it, defaultBackgroundLayout.bgImage)
            } ?: run {
                if (olympicsRepository.isOlympicsExperienceEnabled) {
                    defaultBackgroundLayout.olympicsBackgroundLayout.visibility = View.VISIBLE
                } else {
                    defaultBackgroundLayout.olympicsBackgroundLayout.visibility = View.GONE
                }
            }
            setLayoutManager(resources.configuration)
            recyclerView.addOnScrollListener(decorationScrollListener)
            val decorationHorizontalGap =
                recyclerView.resources.getDimension(R.dimen.lineup_decoration_gap)
                    .toInt()
            // The second argument is true only when the Olympics experience is off.
            recyclerView.addItemDecoration(
                StaggeredMarginItemDecoration(
                    decorationHorizontalGap,
                    !olympicsRepository.isOlympicsExperienceEnabled
                )
            )
            recyclerView.itemAnimator = itemAnimator
            // This is the first access to the lazy adapter, so createAdapter runs here.
            recyclerView.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns to this fragment, so tracking can
        // fire more than once per instance.
        lineupViewModel.track()
    }

    /**
     * Called only when the activity handles the configuration change itself instead of being
     * recreated. The span count may change, so decorations are invalidated to recompute margins.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLayoutManager(newConfig)
        binding?.recyclerView?.invalidateItemDecorations()
    }

    /**
     * Picks the span count. A tablet in phone-style layout asks phoneStyleLineupConfiguration for
     * the given configuration; everything else reads lineup_span_count, which can vary by resource
     * qualifiers. The first call finds no FastScrollingStaggeredGridLayoutManager and creates one;
     * later calls only change its span count and keep the existing manager.
     */
    private fun setLayoutManager(configuration: Configuration) {
        binding?.recyclerView?.let {
            val layoutManager = it.layoutManager
            val spanCount =
                if (requireContext().isTablet && lineupViewModel.isPhoneStyleLayout()) {
                    phoneStyleLineupConfiguration.getSpanCount(configuration)
                } else {
                    resources.getInteger(R.integer.lineup_span_count)
                }
            if (layoutManager is FastScrollingStaggeredGridLayoutManager) {
                layoutManager.setSpanCount(spanCount)
            } else {
                it.layoutManager = FastScrollingStaggeredGridLayoutManager(
                    spanCount, StaggeredGridLayoutManager.VERTICAL
                )
            }
        }
    }

    private fun observeLiveData() {
        // submitList diffs the new list against the current one through the
        // ItemDiffCallbackDelegator built in createAdapter.
        lineupViewModel.lineupContent.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
        // Compact mode changes how every card renders without changing the list, so the whole
        // adapter is rebound. contentIfNotHandled lets each event act once, not again after the
        // view is recreated.
        lineupViewModel.compactModeToggled().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                adapter.notifyDataSetChanged()
            }
        }
        // Phone-style layout changes the span count, so the layout manager is updated and margins
        // recomputed.
        lineupViewModel.phoneStyleLayoutToggled().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                setLayoutManager(resources.configuration)
                binding?.recyclerView?.invalidateItemDecorations()
            }
        }
        lineupViewModel.showLoading.observe(viewLifecycleOwner) {
            binding?.swipeRefreshLayout?.isRefreshing = it
        }
        // An error screen shows only when the flag is true and the adapter holds no items, so
        // already loaded content keeps it hidden. Emptiness is checked only when the flag emits.
        lineupViewModel.offlineScreenVisibility.observe(viewLifecycleOwner) {
            offlineScreen.setVisible(it && isAdapterEmpty())
        }
        lineupViewModel.noResultsScreenVisibility.observe(viewLifecycleOwner) {
            noResultsScreen.setVisible(it && isAdapterEmpty())
        }
        lineupViewModel.networkViewState.observe(viewLifecycleOwner) { state ->
            binding?.networkConnectivityView?.handleState(state)
        }
        lineupViewModel.scrollToTop().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                scrollToTop()
            }
        }
        // A refresh requested by the view model goes through onRefresh, so it reloads the initial
        // request like a swipe does.
        lineupViewModel.refresh().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                onRefresh()
            }
        }
        togglingViewModel.toggleResultMessage().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { toast(it) }
        }
        // The visibility check runs before contentIfNotHandled. A fragment that is paused or
        // hidden therefore leaves the shared event unconsumed for another observer.
        scrollViewModel.scrollToTopEvents().observe(viewLifecycleOwner) { event ->
            if (isResumed && isVisible) {
                event.contentIfNotHandled?.let {
                    scrollToTop()
                }
            }
        }
    }

    private fun isAdapterEmpty() = adapter.itemCount == 0

    /**
     * Always reloads the request from the arguments, not whatever request the view model currently
     * holds.
     */
    override fun onRefresh() {
        lineupViewModel.refresh(initialAggregateRequest)
    }

    private fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * The card delegate gets method references, so compact mode, slug, request and header are read
     * at bind time. The content package delegate gets the aggregateRequest value as it is at
     * creation. Delegates from the injected factories are appended after the built-in ones, each
     * bound to navDetailsHandler. The last arguments are the pagination callback, the list-changed
     * callback and whether a background header is set.
     */
    private fun createAdapter(): LineupAdapter {
        return LineupAdapter(
            AdapterDelegator(
                listOf(
                    LineupCardAdapterDelegate(
                        lineupItemCardBinder,
                        forceCompactMode = forceCompactMode,
                        hideCategoryLabels = hideCategoryLabels,
                        hideSaveButton = hideSaveButton,
                        lineupViewModel::isCompactMode,
                        lineupViewModel::lineupSlug,
                        lineupViewModel::aggregateRequest,
                        lineupViewModel::header
                    ),
                    ContentPackageAdapterDelegate(
                        delegator = this,
                        featureName,
                        contentPackageViewFactory,
                        navDetailsHandler,
                        lineupViewModel.aggregateRequest
                    ),
                    CompactContextCardAdapterDelegate(
                        contextCardItemCardBinder,
                        featureName
                    ),
                    CustomLineupCardAdapterDelegate(
                        featureName,
                        { navDetails: NavDetails? ->
                            navDetails?.let {
                                // Only ContextCardNavDetails are tracked with their own tracking
                                // and feature name and then navigated; other kinds do nothing
                                // here.
                                if (navDetails is ContextCardNavDetails) {
                                    lineupViewModel.track(
                                        navDetails.arguments.tracking,
                                        navDetails.arguments.featureName,
                                    )
                                    navDetailsHandler.handleNavDetails(navDetails)
                                }
                            } ?: lineupViewModel::contextCardDismissClicked
                        },
                        lineupViewModel::contextCardDismissClicked,
                    ),
                    FullLineupContextCardAdapterDelegate(
                        featureName, contextCardItemCardBinder
                    ),
                    LineupAdAdapterDelegate(
                        AdsLifecycleManager(lifecycle),
                        adProvider,
                        olympicsRepository,
                        header?.title
                    ),
                    LiveRadioAdapterDelegate({
                        (context as MainActivity2).playMediaItem()
                    }),
                ) + adapterDelegateFactories.map { it.create(navDetailsHandler) }
            ),
            ItemDiffCallbackDelegator(
                listOf(
                    LineupItemDiffCallbackDelegate(lineupItemDiffCallback),
                    ContextCardDiffCallbackDelegate(),
                    LineupAdDiffCallbackDelegate(),
                    LiveRadioDiffCallbackDelegate()
                )
            ),
            lineupViewModel::paginate,
            this::onListChanged,
            backgroundHeader != null
        )
    }

    /**
     * Primary clicks on context cards are passed to the host's navigation handler unchanged.
     */
    override fun onContextCardPrimaryClicked(contextCardNavDetails: NavDetails) {
        navDetailsHandler.handleNavDetails(contextCardNavDetails)
    }

    override fun onContextCardDismissClicked(id: String) {
        lineupViewModel.contextCardDismissClicked(id)
    }

    /**
     * Runs after the adapter applies a list change: it restores the animator removed in
     * onSaveClicked, then lets the view model decide whether to scroll to the top.
     */
    private fun onListChanged() {
        attachItemAnimator()
        lineupViewModel.scrollToTopAfterRefresh()
    }

    /**
     * The assignment is posted to the RecyclerView's queue, so it runs after the current call
     * returns. If the view is already gone, only a log entry is written.
     */
    private fun attachItemAnimator() {
        binding?.run {
            if (recyclerView.itemAnimator == null) {
                recyclerView.post { recyclerView.itemAnimator = itemAnimator }
            }
        } ?: logger.e(TAG, "binding is null")

    }

    /**
     * Stamps the clicked item's page onto a copy of the request so the destination can continue
     * from that page. For example, an item from page 2 yields a copy with page = 2. A null request
     * stays null.
     */
    override fun onLineupItemClicked(
        lineupItem: LineupItem,
        sectionTitle: String?,
        aggregateRequest: AggregateRequest?
    ) {
        val featureName = this.featureName
        val paginatedRequest = aggregateRequest?.copy(page = lineupItem.aggregateItem.page)
        baseContentNavigator.navigate(
            lineupItem,
            featureName,
            sectionTitle,
            paginatedRequest
        )
    }

    override fun onContentNotAvailable() {
        toast(R.string.error_404_not_found)
    }

    /**
     * Both !! throw when the item has no category, so this must only be called for items that
     * carry a category name and tracking. The feature name gains "card" and then "label", and
     * search mode is carried to the category lineup.
     */
    override fun onCategoryLabelClicked(
        lineupItem: LineupItem,
        sectionTitle: String?
    ) {
        val categoryName = lineupItem.categoryName!!
        val categoryTracking = lineupItem.categoryTracking!!

        navDetailsHandler.handleNavDetails(
            LineupNavDetails(
                title = categoryName,
                tracking = categoryTracking,
                aggregateRequest = requestCreator.fromLineupItemToCategory(lineupItem),
                featureName = featureName.append("card").append("label"),
                isSearchMode = isSearchMode
            )
        )
    }

    /**
     * A null content shows the generic error toast instead of navigating; otherwise the request is
     * paged as in onLineupItemClicked.
     */
    override fun onClick(
        baseContent: BaseContent?,
        nextFeatureName: FeatureName,
        lineupItem: LineupItem,
        aggregateRequest: AggregateRequest?
    ) {
        if (baseContent == null) {
            toast(R.string.error_generic)
        } else {
            val paginatedRequest = aggregateRequest?.copy(page = lineupItem.aggregateItem.page)
            baseContentNavigator.navigate(
                baseContent,
                nextFeatureName,
                aggregateRequest = paginatedRequest
            )
        }
    }

    /**
     * The animator is removed so the save-state change rebinds without animation; onListChanged
     * restores it. The save is sent to both view models, and sourceId must be non-null or !!
     * throws. The toggling view model's result message arrives as a toast through its observer.
     */
    override fun onSaveClicked(lineupItem: LineupItem, isSaved: Boolean) {
        binding?.recyclerView?.itemAnimator = null
        togglingViewModel.toggleContent(lineupItem)
        continuousStoryViewModel.saveStory(
            lineupItem.sourceId!!,
            lineupItem.type,
            lineupItem.embedTypes,
            isSaved
        )
    }

    private fun toast(stringRes: Int) {
        toast(getString(stringRes))
    }

    /**
     * Cancelling the previous toast first means rapid messages replace each other rather than
     * stacking up.
     */
    private fun toast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).apply {
            show()
        }
    }

    companion object {
        /**
         * Public so other code can use the same threshold as the continuous story view model.
         */
        const val PAGINATION_THRESHOLD_NO = 3
        private const val TAG = "LineupFragment2"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    /**
     * Only the refresh item is handled here; any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.refresh) {
            onRefresh()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be released while the fragment instance stays alive,
        // for example on the back stack.
        _binding = null
    }

    /**
     * Only the "Color" and "Image" types draw anything; any other type leaves the view unchanged.
     */
    private fun setBackground(background: Background, view: ImageView) {
        when (background.type) {
            "Color" -> {
                backgroundSetter.setBackgroundColor(view, background)
            }
            "Image" -> {
                backgroundSetter.setBackgroundImage(view, background)
            }
        }
    }

    /**
     * Writes the arguments Bundle under the exact keys the fragment's getters read. The aggregate
     * request and feature name are required; every other setting falls back to a default in build.
     */
    class ArgsBuilder(
        private val aggregateRequest: AggregateRequest,
        private val featureName: FeatureName,
        private val backgroundHeader: Background? = null
    ) {

        private var pageTitle: String? = null
        private var tracking: Tracking? = null
        private var forceCompactMode: Boolean? = null
        private var paginationThreshold: Int? = null
        private var hideCategoryLabels: Boolean? = null
        private var offlineScreenName: String? = null
        private var noResultsScreenName: String? = null
        private var isSearchMode: Boolean? = null
        private var hideSaveButton: Boolean? = null
        private var header: Header? = null

        /**
         * Each setter returns the builder through apply, so calls can be chained before build.
         */
        fun pageTitle(pageTitle: String?) = apply { this.pageTitle = pageTitle }

        fun tracking(tracking: Tracking?) = apply { this.tracking = tracking }

        fun paginationThreshold(paginationThreshold: Int?) =
            apply { this.paginationThreshold = paginationThreshold }

        fun forceCompactMode(forceCompactMode: Boolean?) =
            apply { this.forceCompactMode = forceCompactMode }

        fun hideCategoryLabels(hideCategoryLabels: Boolean?) =
            apply { this.hideCategoryLabels = hideCategoryLabels }

        fun hideSaveButton(hideSaveButton: Boolean?) =
            apply { this.hideSaveButton = hideSaveButton }

        fun offlineScreenName(offlineScreenName: String?) =
            apply { this.offlineScreenName = offlineScreenName }

        fun noResultsScreenName(noResultsScreenName: String?) =
            apply { this.noResultsScreenName = noResultsScreenName }

        fun isSearchMode(isSearchMode: Boolean) = apply { this.isSearchMode = isSearchMode }

        /**
         * Does the same as the apply-style setters, written out explicitly.
         */
        fun addLineupHeader(lineupHeader: Header?): ArgsBuilder {
            this.header = lineupHeader
            return this
        }

        /**
         * Defaults: empty title, false booleans and fixed error screen names. The threshold maps
         * null or 0 to 5, so paginationThreshold(0) stores 5 while paginationThreshold(8) stores
         * 8. Nullable values such as tracking, header and background are stored as null and read
         * back as null.
         */
        fun build() = bundleOf(
            "PAGE_TITLE" to pageTitle.orEmpty(),
            "force_compact_mode" to (forceCompactMode ?: false),
            "hide_category_labels" to (hideCategoryLabels ?: false),
            "hide_save_button" to (hideSaveButton ?: false),
            "offline_screen_name" to (offlineScreenName ?: "offline_articles_error_screen"),
            "no_results_screen_name" to (noResultsScreenName ?: "no_results_error_screen"),
            "aggregate_request" to aggregateRequest,
            "background_header" to backgroundHeader,
            "tracking_object" to tracking,
            "feature_name" to featureName,
            "pagination_threshold" to
                (if (paginationThreshold != null && paginationThreshold != 0) paginationThreshold else 5),
            "search_mode_enabled" to (isSearchMode ?: false),
            "HEADER" to header
        )
    }
}
