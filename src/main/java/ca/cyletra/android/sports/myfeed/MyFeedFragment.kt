/*
 * Shows a feed screen whose body is a child fragment in R.id.container. It swaps between an
 * empty-state fragment and a LineupFragment2, depending on the category lists the view model
 * emits. The title, tracking and feature name are packed by createArgs and read lazily from the
 * fragment arguments. The host context must implement NavDetailsHandler, which the manage menu
 * item uses to open category settings. Swipe-to-refresh is passed on to the lineup child when one
 * is showing.
 */
package ca.cyletra.android.sports.myfeed

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ca.cyletra.aggregate.Category
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.sports.R

/**
 * The constructor takes parameters, so the system can only recreate this fragment through a
 * fragment factory that supplies them.
 */
class MyFeedFragment(myFeedVmFactory: MyFeedViewModel.Factory,
                     private val requestCreator: AggregateRequestCreator)
    : Fragment(R.layout.fragment_my_feed), SwipeRefreshLayout.OnRefreshListener {

    private val myFeedViewModel by viewModels<MyFeedViewModel> { myFeedVmFactory }

    private lateinit var navDetailsHandler: NavDetailsHandler
    /**
     * Holds the previous emission and is null before the first one, so the first non-empty feed
     * always builds a lineup.
     */
    private var lastKnownMyFeed: List<Category>? = null

    private val title: String by lazy {
        // Both requireArguments and the !! throw if the arguments or this key are missing.
        requireArguments().getString(EXTRA_PAGE_TITLE)!!
    }

    private val tracking: Tracking by lazy {
        requireArguments().getParcelable(EXTRA_TRACKING)!!
    }

    private val baseFeatureName: FeatureName by lazy {
        requireArguments().getParcelable<FeatureName>(EXTRA_FEATURE_NAME)!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement NavDetailsHandler.
        navDetailsHandler = context as NavDetailsHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        myFeedViewModel.myFeed().observe(viewLifecycleOwner) { myFeed ->
            if (myFeed.isEmpty()) {
                // Every empty emission commits a fresh EmptyMyFeedFragment, even when one is
                // already shown.
                setEmptyFragment()
            } else {
                // If the myFeed has changed (a category was added or removed),
                // the sorted ids will be different, so we reset the LineupFragment.
                // If nothing changed, the ids are unchanged, so we retain the
                // existing LineupFragment's state.
                if (myFeed.sortedIds() != lastKnownMyFeed?.sortedIds()) {
                    setLineupFragment(myFeed)
                }
            }
            // This is updated on both branches, so a feed that empties and then returns rebuilds
            // the lineup. For example, [3,1] builds it, and [1,3] keeps it because both sort to
            // [1,3]. Then [] shows the empty fragment, and [1,3] rebuilds the lineup.
            lastKnownMyFeed = myFeed
        }
    }

    /**
     * Sorting makes the comparison ignore order, while duplicate ids are kept.
     */
    private fun List<Category>.sortedIds() = map { it.id }.sorted()

    private fun setEmptyFragment() {
        replaceFragment(EmptyMyFeedFragment::class.java)
    }

    private fun setLineupFragment(myFeed: List<Category>) {
        // The set drops duplicate ids before the request is built.
        val categoryIds = myFeed.map { it.id.toString() }.toSet()
        val aggregateRequest = requestCreator.fromCategoryIds(categoryIds)
        // Names are sorted so the feature metadata does not depend on the order of the feed.
        val categoryNames = myFeed.map { it.name }.sorted()
        val featureName = baseFeatureName.appendMetadata(categoryNames)
        replaceFragment(LineupFragment2::class.java,
                LineupFragment2.ArgsBuilder(aggregateRequest, featureName)
                        .tracking(tracking)
                        .pageTitle(title)
                        .build())
    }

    private fun replaceFragment(clazz: Class<out Fragment>, args: Bundle? = null) {
        childFragmentManager.beginTransaction()
                .replace(R.id.container, clazz, args)
                .commit()
    }

    /**
     * Only a LineupFragment2 child is refreshed. While the empty fragment is shown, a refresh does
     * nothing.
     */
    override fun onRefresh() {
        (childFragmentManager.findFragmentById(R.id.container) as? LineupFragment2)?.onRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.my_feed, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_manage_my_feed) {
            navDetailsHandler.handleNavDetails(UserSettingNavDetails(UserSetting.CATEGORIES))
            // Returning true marks the item as handled, so it is not passed on to the superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * These keys must match between createArgs and the lazy readers above.
         */
        private const val EXTRA_PAGE_TITLE = "PAGE_TITLE"
        private const val EXTRA_TRACKING = "tracking_object"
        private const val EXTRA_FEATURE_NAME = "feature_name"

        @JvmStatic
        fun createArgs(
            title: String,
            tracking: Tracking,
            featureName: FeatureName
        ): Bundle {
            return bundleOf(
                EXTRA_PAGE_TITLE to title,
                EXTRA_TRACKING to tracking,
                EXTRA_FEATURE_NAME to featureName
            )
        }
    }
}
