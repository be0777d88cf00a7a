/*
 * Shows one screen's list of buckets, loaded through BucketViewModel, and turns taps on its cards
 * into navigation requests. onCreate reads the arguments that createArgs wrote, builds the adapter
 * once and asks for buckets. onActivityCreated observes the view model and pushes each result into
 * the adapter while it drives the refresh spinner. A connectivity receiver, registered from
 * onStart to onStop, switches a bottom connection row and reloads when the network returns. Swipe,
 * the menu item and refresh events all go through requestBuckets, and every navigation goes to the
 * NavDetailsHandler that the host activity must implement.
 */
package ca.cyletra.android.bucket.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.bucket.data.BucketViewModel
import ca.cyletra.android.bucket.navigation.ScreenNavDetails
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.data.service.GraphQlRequestMapper
import ca.cyletra.android.databinding.FragmentBucketBinding
import ca.cyletra.android.lineup.ContextCardItemCardBinder
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.lineup.LineupItemCardBinder
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.model.Header
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.model.ViewState
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.network.NetworkWrapper
import ca.cyletra.android.saved.navigation.SavedNavDetails
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.BucketStyle
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.ui.VerticalMarginItemDecoration
import ca.cyletra.android.ui.WebViewFragment
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.ViewUtils
import ca.cyletra.android.utils.dpToPixels
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements BucketCallbacks, so the binders and the adapter built in onCreate call back into this
 * fragment for clicks, newsletter input and web views.
 */
class BucketFragment :
  Fragment(R.layout.fragment_bucket),
  SwipeRefreshLayout.OnRefreshListener,
  BucketCallbacks {

  private val bucketViewModel: BucketViewModel by viewModel()

  /**
   * Scoped to the activity rather than to this fragment, so scroll-to-top events sent elsewhere in
   * the activity reach this list.
   */
  private val scrollViewModel: ScrollViewModel by activityViewModels { get<ScrollViewModel.Factory>() }

  /**
   * Set in onAttach by casting the host context, so attaching to an activity that does not
   * implement NavDetailsHandler throws ClassCastException.
   */
  private lateinit var navDetailsHandler: NavDetailsHandler
  /**
   * Reset to false in onStart, so the receiver ignores the first broadcast after each registration
   * and reacts only to the ones that follow; onResume has already checked connectivity by then.
   */
  private var shouldHandleConnectionReceiver = false

  private val loggingTag = BucketFragment::class.java.simpleName

  private val network: NetworkWrapper = get()
  private val cardBinder: LineupItemCardBinder = get()
  private val contextCardItemCardBinder: ContextCardItemCardBinder = get()
  private val baseContentNavigator: BaseContentNavigator = get()

  /**
   * Swipe gestures use this listener, while the menu item goes through onRefresh; both end in
   * requestBuckets.
   */
  private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { requestBuckets() }
  private val backgroundSetter: BackgroundSetter = get()
  private val requestCreator: AggregateRequestCreator = get()
  private val graphQlRequestMapper: GraphQlRequestMapper = get()
  /**
   * Kept so that each new toast cancels the one still showing instead of queueing behind it.
   */
  private var toast: Toast? = null

  private lateinit var featureName: FeatureName
  private lateinit var tracking: Tracking
  private lateinit var filename: String
  private lateinit var screenName: String
  private var itemId: Int? = null
  private var header: Header? = null
  private var backgroundHeader: Background? = null
  private var obsLineupSlugs: List<String>? = null
  private lateinit var adapter: BucketAdapter
  private val logger: Logger = get()
  private val newsletterItemBinder: NewsletterItemBinder = get()
  /**
   * When offline it shows the no-connection row; when online it shows the connecting overlay and
   * reloads through tryReconnecting.
   */
  private val connectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (shouldHandleConnectionReceiver) {
        if (!network.isConnected()) {
          showNoConnectionRow()
        } else {
          tryReconnecting()
        }
      } else {
        shouldHandleConnectionReceiver = true
      }
    }
  }

  // Keeps parents from stealing touches while a side scroller is being dragged.
  private val sideScrollerTouchListener by lazy {
    object : RecyclerView.OnItemTouchListener {
      override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
          // On ACTION_DOWN the parent is told not to intercept for the rest of the gesture;
          // returning false still leaves the events to the RecyclerView itself.
          rv.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
      }

      override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

      override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
  }

  private val connectionIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

  /**
   * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view hierarchy
   * while it has no view.
   */
  private var _binding: FragmentBucketBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  /**
   * Walks up the parent chain recursively and returns the first ViewPager2 whose id equals
   * targetId. It returns null once it reaches a receiver that is not a ViewGroup or whose parent
   * is not a ViewGroup, so a match is returned only when the matching view itself has a ViewGroup
   * parent.
   */
  fun ViewParent.findParentViewPager2(targetId: Int): ViewPager2? {
    if (this is ViewGroup) {
      if (this.parent is ViewGroup) {
        if (this.id == targetId && this is ViewPager2) {
          return this
        } else if (this.parent == null) {
          return null
        } else {
          return this.parent.findParentViewPager2(targetId)
        }
      }
      return null
    }
    return null
  }

  override fun onContextCardDismissClicked(id: String) {
    bucketViewModel.contextCardDismissed(id)
  }

  override fun onContextCardPrimaryClicked(contextCardNavDetails: NavDetails) {
    navDetailsHandler.handleNavDetails(contextCardNavDetails)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    navDetailsHandler = context as NavDetailsHandler
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Needed for onCreateOptionsMenu to run and add the refresh item.
    setHasOptionsMenu(true)

    // Each key read below is written by createArgs; the required ones use !!, so a bundle built
    // any other way throws NullPointerException here.
    val bundle = requireNotNull(arguments)
    featureName = bundle.getParcelable<FeatureName>("feature_name")!!
    tracking = bundle.getParcelable<Tracking>("tracking_object")!!
    // The navigator and the binders are wired to this fragment before the adapter is built, so the
    // first bound cards already have their callbacks.
    baseContentNavigator.initialize(requireActivity())
    cardBinder.setLineupItemCallbacks(this)
    contextCardItemCardBinder.setCallback(this)

    filename = bundle.getString("bucket_filename")!!
    screenName = bundle.getString("screen_name")!!
    itemId = bundle.getInt("ITEM_ID")
    header = bundle.getParcelable("HEADER")
    backgroundHeader = bundle.getParcelable("background_header")
    obsLineupSlugs = bundle.getStringArrayList("obsLineupSlugs")
    // Tied to the fragment lifecycle, not the view lifecycle, and handed to the adapter with the
    // other collaborators.
    val adsLifecycleManager = AdsLifecycleManager(lifecycle)
    // Built once per fragment instance, so it and its list outlive view recreation; showBackground
    // is true only when a background header was passed in.
    adapter = BucketAdapter(
      bucketCallbacks = this,
      cardBinder = cardBinder,
      contextCardItemCardBinder = contextCardItemCardBinder,
      featureName = featureName,
      manager = adsLifecycleManager,
      itemTouchListener = sideScrollerTouchListener,
      itemId = itemId,
      header = header,
      newsletterItemBinder = newsletterItemBinder,
      showBackground = backgroundHeader != null,
      obsLineupSlugs = obsLineupSlugs
    )
    // On a restore where the view model still holds a result, that result is reused and no new
    // load starts.
    if (savedInstanceState == null || bucketViewModel.screenWithBuckets.value == null) {
      requestBuckets()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentBucketBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
    binding.swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
    binding.recyclerView.adapter = adapter
    // Uses this item animator when the list changes, such as the newsletter updates below.
    binding.recyclerView.itemAnimator = NoChangeAnimationsDefaultItemAnimator()

    // With the Olympics theme each row gets a 40dp margin, for example 80px at density 2.0, and
    // the themed background becomes visible.
    if (CbcUtils.CURRENT_THEME_OLYMPICS) {
      val verticalMargin = 40.dpToPixels(requireContext()).toInt()
      binding.recyclerView.addItemDecoration(VerticalMarginItemDecoration(verticalMargin))
      binding.backgroundLayout.olympicsBackgroundLayout.visibility = View.VISIBLE
    } else {
      binding.backgroundLayout.olympicsBackgroundLayout.visibility = View.GONE
    }

    // The offline prompt's button opens the saved articles screen.
    binding.offlineArticlesPrompt.btnOffline.setOnClickListener {
      navDetailsHandler.handleNavDetails(SavedNavDetails)
    }
  }

  @Suppress("DEPRECATION")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Observers use viewLifecycleOwner, so they stop when the view is destroyed and binding is
    // valid whenever they run.
    bucketViewModel.screenWithBuckets.observe(viewLifecycleOwner, Observer {
      if (it == null) return@Observer

      // Both backgrounds are applied again on every emission, whatever its status.
      it.data?.screen?.background?.let { bg ->
        setBackground(bg, binding.backgroundLayout.fullScreenBackground)
      }
      backgroundHeader?.let { bg -> setBackground(bg, binding.backgroundLayout.bgImage) }
      val buckets = it.data?.buckets
      // Any non-empty bucket list hides the offline prompt, even for LOADING or ERROR results.
      if (!buckets.isNullOrEmpty()) {
        setOfflineArticlesPromptVisibility(false)
      }
      when (it.status) {
        // A LOADING result can carry buckets that are already known; they are shown while the
        // spinner runs.
        Resource.Status.LOADING -> {
          binding.swipeRefreshLayout.isRefreshing = true
          if (buckets != null) {
            adapter.submitList(buckets)
          }
        }

        // Unlike the other branches, SUCCESS submits the list even when it is null, and it hides
        // the connection row only if the device is online right now.
        Resource.Status.SUCCESS -> {
          if (network.isConnected()) {
            hideNoConnectionRow()
          }
          binding.swipeRefreshLayout.isRefreshing = false
          adapter.submitList(buckets)
        }

        // On ERROR the current list stays on screen unless the result carries buckets.
        Resource.Status.ERROR -> {
          binding.swipeRefreshLayout.isRefreshing = false
          if (buckets != null) {
            adapter.submitList(buckets)
          }
        }
      }
    })

    // Refresh and scroll-to-top events are acted on only when getContentIfNotHandled returns
    // content.
    bucketViewModel.refresh.observe(viewLifecycleOwner, Observer { event ->
      if (event.getContentIfNotHandled() != null) {
        requestBuckets()
      }
    })

    scrollViewModel.scrollToTopEvents().observe(viewLifecycleOwner, Observer { event ->
      if (event.getContentIfNotHandled() != null) {
        scrollToTop()
      }
    })

    // Rebuilds the adapter's current list so that every NEWSLETTER-style bucket carries a
    // ViewState made from the latest subscription data; other buckets pass through unchanged.
    bucketViewModel.subscriptionData.observe(
      viewLifecycleOwner
    ) { subscription ->
      val bucketList = mutableListOf<Bucket>()
      adapter.currentList.forEach { bucket ->
        if (bucket.configuration.bucketStyle == BucketStyle.NEWSLETTER) {
          val subscriptionState = ViewState(
            state = subscription.state,
            message = subscription.message,
            image = subscription.image,
            description = subscription.description
          )

          // The standalone bucket's configuration is copied with the new view state and wrapped in
          // a new Bucket object, keeping the same lineup items.
          val updatedConfiguration = bucket.bucketStandalone.configuration.copy(updatedViewState = subscriptionState)
          val updatedBucketStandalone = bucket.bucketStandalone.copy(configuration = updatedConfiguration)
          bucketList.add(Bucket(updatedBucketStandalone, bucket.lineupItems))
        } else {
          bucketList.add(bucket)
        }
      }
      adapter.submitList(bucketList)
    }
  }

  override fun onStart() {
    super.onStart()
    shouldHandleConnectionReceiver = false
    // Registered on the activity and paired with the unregister in onStop, so broadcasts reach the
    // fragment only while it is started.
    requireActivity().registerReceiver(connectionReceiver, connectionIntentFilter)
  }

  override fun onResume() {
    super.onResume()
    // The LOADED event is tracked only when the screen resumes online.
    if (network.isConnected()) {
      hideNoConnectionRow()
      track()
    } else {
      showNoConnectionRow()
    }
  }

  /**
   * Sends the tracking fields from the arguments, plus the serialized feature name, as one bundle
   * to both trackState and trackLineupView, after logging it.
   */
  private fun track() {
    val params = bundleOf(
      "event" to "LOADED",
      "contentarea" to tracking.contentarea,
      "contenttype" to tracking.contenttype,
      "subsection1" to tracking.subsection1,
      "subsection2" to tracking.subsection2,
      "subsection3" to tracking.subsection3,
      "subsection4" to tracking.subsection4,
      "feature_name_serialized" to featureName.toString()
    )

    logger.i(loggingTag, "Tracking $params")
    CbcTracking.trackState(requireActivity(), params)
    CbcTracking.trackLineupView(requireActivity(), params)
  }

  override fun onStop() {
    super.onStop()
    requireActivity().unregisterReceiver(connectionReceiver)
  }

  override fun onRefresh() {
    requestBuckets()
  }

  /**
   * The view model is asked to load even when offline, with the connectivity flag, the file name,
   * the screen name and an optional asset override; being offline only adds a toast.
   */
  private fun requestBuckets() {
    val isConnected = network.isConnected()
    val remoteConfigBuckets = findTestRemoteConfigBuckets(filename)
    bucketViewModel.requestBuckets(
      isConnected,
      filename,
      screenName,
      remoteConfigBuckets
    )
    if (!isConnected) {
      toast(R.string.error_generic_check_wifi)
    }
  }

  /**
   * Reads an asset with the same name as the bucket file and parses it with Gson into
   * RemoteConfigBuckets. A missing or unreadable asset, or malformed JSON, gives null instead of
   * an exception.
   */
  private fun findTestRemoteConfigBuckets(filename: String): RemoteConfigBuckets? {
    return try {
      val inputStream = requireContext().assets.open(filename)
      val reader = inputStream.bufferedReader()
      // use closes the reader, and with it the asset stream, after reading.
      val jsonString = reader.use { it.readText() }
      try {
        Gson().fromJson(jsonString, RemoteConfigBuckets::class.java)
      } catch (exception: JsonSyntaxException) {
        null
      }
    } catch (exception: Exception) {
      null
    }
  }

  private fun scrollToTop() {
    // Scrolls only when the list has moved: a first visible index of 5 smooth-scrolls to 0, and an
    // index of 0 does nothing.
    if (ViewUtils.getFirstVisibleItemIndex(binding.recyclerView.layoutManager) > 0) {
      binding.recyclerView.smoothScrollToPosition(0)
    }
  }

  /**
   * Shows the no-internet message instead of the connecting overlay; the offline-articles prompt
   * also appears, but only when there is no adapter or it has no items.
   */
  private fun showNoConnectionRow() {
    ViewUtils.setVisibleOrGone(binding.bottomConnectionViewContainer, true)
    ViewUtils.setVisibleOrGone(binding.noInternetConnection.noInternetConnectionLayout, true)
    ViewUtils.setVisibleOrGone(binding.internetConnecting.itemLineupConnectingOverlayLayout, false)
    if ((binding.recyclerView.adapter?.itemCount ?: 0) == 0) {
      setOfflineArticlesPromptVisibility(true)
    }
  }

  /**
   * Hides the whole connection row, both of its states and the offline prompt.
   */
  private fun hideNoConnectionRow() {
    ViewUtils.setVisibleOrGone(binding.bottomConnectionViewContainer, false)
    ViewUtils.setVisibleOrGone(binding.noInternetConnection.noInternetConnectionLayout, false)
    ViewUtils.setVisibleOrGone(binding.internetConnecting.itemLineupConnectingOverlayLayout, false)
    setOfflineArticlesPromptVisibility(false)
  }

  /**
   * Shows the connecting overlay first, then checks the network again; it either reloads or falls
   * back to the no-connection row.
   */
  private fun tryReconnecting() {
    ViewUtils.setVisibleOrGone(binding.bottomConnectionViewContainer, true)
    ViewUtils.setVisibleOrGone(binding.noInternetConnection.noInternetConnectionLayout, false)
    ViewUtils.setVisibleOrGone(binding.internetConnecting.itemLineupConnectingOverlayLayout, true)
    if (network.isConnected()) {
      requestBuckets()
    } else {
      showNoConnectionRow()
    }
  }

  private fun setOfflineArticlesPromptVisibility(shouldShow: Boolean) {
    ViewUtils.setVisibleOrGone(binding.offlineArticlesPrompt.noConnectionView, shouldShow)
  }

  /**
   * aggregateRequest is required here (!! throws on null); the request is copied with the clicked
   * item's page before navigating.
   */
  override fun onLineupItemClicked(
    lineupItem: LineupItem,
    sectionTitle: String?,
    aggregateRequest: AggregateRequest?
  ) {
    val newAggregateRequest = aggregateRequest!!
    val finalRequest = newAggregateRequest.copy(page = lineupItem.aggregateItem.page)
    baseContentNavigator.navigate(
      lineupItem,
      featureName,
      sectionTitle,
      finalRequest
    )
  }

  override fun onContentNotAvailable() {
    toast(R.string.error_404_not_found)
  }

  override fun onSaveClicked(lineupItem: LineupItem, isSaved: Boolean) {
    // No op.
  }

  /**
   * A configured clickDestination wins. Otherwise a lineup screen is built from the bucket's
   * title, tracking and aggregate request; keyedAggregateRequest must hold a request or !! throws.
   * moreFeatureName ends up as the configuration's featureName when that is set, and
   * FeatureName("") otherwise.
   */
  override fun onMoreClicked(bucketConfiguration: BucketConfiguration) {
    val destination = when {
      bucketConfiguration.clickDestination != null ->
        ScreenNavDetails(bucketConfiguration.clickDestination)
      else -> {
        val moreFeatureName = bucketConfiguration.featureName
          ?: bucketConfiguration.featureName?.append(bucketConfiguration.title ?: "title")
            ?.append("more") ?: FeatureName("")

        LineupNavDetails(
          title = bucketConfiguration.title ?: "title",
          tracking = (bucketConfiguration.tracking).let {
            // Missing tracking fields get defaults: the product string resource, "index", the
            // title (or "title"), and empty strings for subsections two to four.
            Tracking(
              it?.contentarea ?: getString(R.string.tracking_product),
              it?.contenttype ?: "index",
              it?.subsection1
                ?: bucketConfiguration.title ?: "title",
              it?.subsection2 ?: "",
              it?.subsection3 ?: "",
              it?.subsection4 ?: ""
            )
          },
          graphQlRequestMapper.map(
            bucketConfiguration.keyedAggregateRequest?.aggregateRequest!!
          ),
          featureName = moreFeatureName,
          backgroundHeader = backgroundHeader
        )
      }
    }
    navDetailsHandler.handleNavDetails(destination)
  }

  override fun onCategoryLabelClicked(lineupItem: LineupItem, sectionTitle: String?) {
    // The label's feature name is card then label, prefixed by the section title when one is
    // given, and is then appended to this fragment's featureName. categoryName and
    // categoryTracking must be present or !! throws.
    val aggregateRequest = requestCreator.fromLineupItemToCategory(lineupItem)
    val labelFeatureName = FeatureName("card").append("label").let { featureName ->
      if (sectionTitle != null) {
        FeatureName(sectionTitle).append(featureName)
      } else {
        featureName
      }
    }
    navDetailsHandler.handleNavDetails(
      LineupNavDetails(
        lineupItem.categoryName!!,
        tracking = lineupItem.categoryTracking!!,
        aggregateRequest,
        featureName.append(labelFeatureName)
      )
    )
  }

  override fun goToScreen(name: String) {
    navDetailsHandler.handleNavDetails(ScreenNavDetails(name))
  }

  /**
   * Only the "Color" and "Image" types change the view; any other type leaves it as it is.
   */
  fun setBackground(background: Background, view: ImageView) {
    when (background.type) {
      "Color" -> backgroundSetter.setBackgroundColor(view, background)
      "Image" -> backgroundSetter.setBackgroundImage(view, background)
    }
  }

  override fun openUserSettingScreen(userSetting: UserSetting) {
    navDetailsHandler.handleNavDetails(UserSettingNavDetails(userSetting))
  }

  /**
   * Replaces whatever is in the given container, using the activity's fragment manager and tag
   * "TAG"; when the fragment has no activity nothing happens.
   */
  override fun openWebView(
    webViewFragment: WebViewFragment,
    fragmentContainerView: FragmentContainerView
  ) {
    activity?.supportFragmentManager?.beginTransaction()
      ?.replace(fragmentContainerView.id, webViewFragment, "TAG")
      ?.commit()
  }

  /**
   * Newsletter input and content loads are passed on to the view model.
   */
  override fun submitInput(id: String, value: String) {
    bucketViewModel.subscribeToNewsletter(id, value)
  }

  override fun fetchContent(id: String) {
    bucketViewModel.fetchNewsletter(id)
  }

  private fun toast(@StringRes resId: Int) {
    toast(getString(resId))
  }

  /**
   * The previous toast is cancelled before the new one is shown, so quick errors do not stack.
   */
  private fun toast(text: String) {
    toast?.cancel()
    toast = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).also { it.show() }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.refresh, menu)
  }

  /**
   * The refresh item takes the same path as a swipe; other items go to the default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    if (item.itemId == R.id.refresh) {
      onRefresh()
      true
    } else {
      super.onOptionsItemSelected(item)
    }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding here makes any later binding access throw, which is why observers are
    // tied to viewLifecycleOwner.
    _binding = null
  }

  companion object {
    /**
     * Builds the argument bundle for a [BucketFragment].
     */
    fun createArgs(
      pageTitle: String?,
      featureName: FeatureName,
      tracking: Tracking,
      filename: String,
      screenName: String,
      itemId: Int? = null,
      header: Header? = null,
      backgroundHeader: Background? = null,
      obsLineupSlugs: List<String>? = null
    ) =
      bundleOf(
        "PAGE_TITLE" to pageTitle,
        "feature_name" to featureName,
        "tracking_object" to tracking,
        "bucket_filename" to filename,
        "screen_name" to screenName,
        "ITEM_ID" to itemId,
        "HEADER" to header,
        "background_header" to backgroundHeader,
        "obsLineupSlugs" to obsLineupSlugs
      )
  }
}
