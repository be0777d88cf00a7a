/*
 * Shows a swipeable pager of story pages for one aggregate request, building each page as a
 * StoryFragment from a list of continuous stories held by an activity-scoped view model. onCreate
 * reads the starting story id, content type and embed types from the arguments. onViewCreated then
 * shows a one-time swipe tutorial, asks the view model to fetch, and observes the results. The
 * first successful result builds the adapter and jumps to the starting story; later results swap
 * the list in place and keep the reader on the story they were viewing. Swiping near either end
 * asks the view model to paginate in that direction.
 */
package ca.cyletra.android.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.ContinuousStories
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.databinding.FragmentStoryPagerBinding
import ca.cyletra.android.lineup.ContinuousStoryViewModel
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.getTAG
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.core.Resource
import ca.cyletra.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class StoryPagerFragment : BaseFragment() {

    private var _binding: FragmentStoryPagerBinding? = null
    /**
     * Backing list read by the adapter on every call. It is null until the first success, replaced
     * by an empty list on error, and may gain one appended entry from insertOpenedStory when the
     * starting story is absent.
     */
    private var continuousStoriesList: MutableList<ContinuousStories>? = null
    private val continuousStoryViewModelFactory =
        KoinJavaComponent.get(ContinuousStoryViewModel.ContinuousStoryViewModelFactory::class.java)
    /**
     * Scoped to the activity, so fragments of that activity share one instance; the factory lambda
     * runs only when that instance is first created.
     */
    private val continuousStoryViewModel: ContinuousStoryViewModel by activityViewModels {
        continuousStoryViewModelFactory.create(aggregateRequest, 3)
    }
    /**
     * Read from the arguments on every access rather than cached, and requires a non-null request
     * under that key.
     */
    private val aggregateRequest get() = requireArguments().getParcelable<AggregateRequest>("aggregate_request")!!
    private var featureName: FeatureName? = null
    private lateinit var viewPager: ViewPager2

    private val binding get() = _binding!!

    private val log: Logger by inject()

    /**
     * Starts as the id passed in the arguments, then follows the selected page once the list holds
     * more than three stories.
     */
    private var selectedStoryId = ""
    private var baseContentEmbedTypes: String? = null
    private lateinit var baseContentType: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoryPagerBinding.inflate(inflater, container, false)

        viewPager = binding.viewPager

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        featureName = requireArguments().getParcelable("feature_name")
        selectedStoryId = requireArguments().getString("SWIPE_STARTING_POSITION")!!
        baseContentType = requireArguments().getString("key_type")!!
        baseContentEmbedTypes = requireArguments().getString("key_embed_types")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleTutorial()
        fetchContinuousStories()
        observeChanges()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the views; any later access through binding throws until
        // onCreateView inflates again.
        _binding = null
    }

    private fun observeChanges() {
        continuousStoryViewModel.continuousStories().observe(viewLifecycleOwner) { continuousStories ->
            when (continuousStories.status){
                Resource.Status.ERROR -> {
                    continuousStoriesList = arrayListOf()
                    // On error, the list is emptied so the next success takes the full rebuild
                    // branch.
                    if (aggregateRequest.lineupSlug == "saved") { requireActivity().onBackPressed() }
                }
                Resource.Status.LOADING -> { Log.d(getTAG(), "Loading") }
                Resource.Status.SUCCESS -> {
                    when {
                        // Full rebuild happens on the first result, after an error, or when no
                        // adapter exists yet; the pager opens at selectedStoryId.
                        continuousStoriesList.isNullOrEmpty() || binding.viewPager.adapter == null -> {
                            continuousStoriesList = continuousStories.data?.toMutableList()
                            binding.viewPager.adapter = null
                            loadViewPager()
                        }
                        else -> {
                            // The visible story's id is captured before the list is replaced, so
                            // the same story can be re-selected in the new list. For example, if
                            // story "b" sits at index 4 and two stories are prepended, it is found
                            // at index 6 and the pager moves there without recreating the adapter.
                            val currentStoryId = continuousStoriesList!![binding.viewPager.currentItem].storyId
                            continuousStoriesList = continuousStories.data?.toMutableList()
                            loadPages(selectedStoryId = currentStoryId, isScreenRefresh = false)
                        }
                    }
                }
            }
        }
    }

    private fun fetchContinuousStories() { continuousStoryViewModel.fetchContinuousStories(aggregateRequest, true, false) }

    /**
     * The position is resolved before touching the adapter because findPosition may append the
     * story, which changes the item count. A refresh recreates the adapter; otherwise the existing
     * one is notified.
     */
    private fun loadPages(selectedStoryId: String, isScreenRefresh: Boolean = true) {
        continuousStoriesList?.let { pages ->
            val pagePosition = pages.findPosition(selectedStoryId)
            if (isScreenRefresh) { viewPager.adapter = null; showPages() }
            else { viewPager.adapter?.notifyDataSetChanged() }
            selectPage(pagePosition)
        }
    }

    private fun loadViewPager() {

        // Setup
        viewLifecycleOwner.lifecycle.addObserver(
            ViewPagerSingleScrollLifecycleObserver(requireContext(), viewPager)
        )
        // The default limit leaves offscreen page retention to ViewPager2's own handling.
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // Register callbacks
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = onPageChange(position)
        })

        // Load pages
        loadPages(selectedStoryId = selectedStoryId)

        // Make swipes less sensitive
        reduceDragSensitivity()
    }

    private fun handleTutorial() {

        val sharedPreferences = CbcSharedPreferences.getInstance(requireContext())

        // Until the overlay is tapped, the pager and its pages are hidden from accessibility
        // services so focus lands on the tutorial. The stored flag keeps the overlay from showing
        // again.
        if (!sharedPreferences.getBoolean("TUTORIAL_SHOWN", false)) {
            with(binding.tutorialImage) { swipeTutorialLayout.visible() }
            ViewCompat.setImportantForAccessibility(
                binding.viewPager,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            )
        } else {
            with(binding.tutorialImage) { swipeTutorialLayout.gone() }
        }

        with(binding) {
            tutorialImage.swipeTutorialLayout.setOnClickListener {
                with(binding.tutorialImage.swipeTutorialLayout) { gone() }
                // Persisting the flag here means the tutorial counts as seen only after an
                // explicit tap, not merely after being displayed.
                sharedPreferences.putBoolean("TUTORIAL_SHOWN", true)
                ViewCompat.setImportantForAccessibility(
                    binding.viewPager,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
            }
        }
    }

    /**
     * Linear search by storyId. A miss throws inside the try, so the error is logged and the story
     * is appended instead; for example, a five-item list without the id returns 5.
     */
    private fun List<ContinuousStories>.findPosition(selectedStoryId: String): Int {
        return try {
            for (index in indices) {
                if (this[index].storyId == selectedStoryId) { return index }
            }
            throw IllegalArgumentException("Story $selectedStoryId not found on page ${aggregateRequest.page}")
        } catch (t: Exception) {
            log.e(this@StoryPagerFragment.getTAG(), t.message ?: "Unknown error message", throwable = t )
            insertOpenedStory(selectedStoryId)
        }
    }

    private fun insertOpenedStory(storyId: String): Int {
        continuousStoriesList?.add(
            ContinuousStories(
                lineupSlug = aggregateRequest.lineupSlug ?: "",
                storyId = storyId,
                type = baseContentType,
                embedType = baseContentEmbedTypes
            )
        )
        // Returns -1 only when the list itself is null.
        return continuousStoriesList?.lastIndex ?: -1
    }

    private fun selectPage(position: Int) { viewPager.setCurrentItem(position, false) }

    private fun showPages() { viewPager.adapter = createViewPageAdapter() }

    private fun onPageChange(position: Int) {
        // Returns early when the list is null or empty, so the later non-null assertions hold.
        continuousStoriesList.isNullOrEmpty().takeIf { it }?.let { return }
        if (position !in continuousStoriesList!!.indices) return

        // Pagination applies only to lists longer than three stories. With 10 items, landing on
        // position 8 paginates forward and landing on position 2 paginates backward; every other
        // position just records the selected id.
        if (continuousStoriesList!!.size > 3){
            selectedStoryId = continuousStoriesList!![position].storyId
            when {
                position == viewPager.adapter!!.itemCount - 2 ->
                    continuousStoryViewModel.paginate(itemsFromEnd = 2, toLeft = false)
                position == 2 ->
                    continuousStoryViewModel.paginate(itemsFromEnd = 2, toLeft = true)
            }
        }

    }

    private fun createViewPageAdapter() =
        object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = continuousStoriesList!!.size

            // Ids come from the storyId hash, which lets FragmentStateAdapter keep existing page
            // fragments across notifyDataSetChanged. containsItem must use the same derivation, so
            // saved fragments are kept only for stories still in the list.
            override fun getItemId(position: Int): Long = continuousStoriesList!![position].storyId.hashCode().toLong()

            override fun containsItem(itemId: Long): Boolean =
                continuousStoriesList?.any { it.storyId.hashCode().toLong() == itemId } == true

            override fun createFragment(position: Int): StoryFragment =
                StoryFragment.newInstance(
                    StoryContract.Story.buildStoryUri(continuousStoriesList!![position].storyId).toString(),
                    featureName
                )
        }
    
    private fun reduceDragSensitivity() {
        try {
            // Reflection reaches ViewPager2's inner RecyclerView and multiplies its touch slop by
            // four, so a drag must travel farther before paging starts; for example, a slop of 8
            // px becomes 32. If either field cannot be found or accessed, the trace is printed and
            // default sensitivity remains.
            ViewPager2::class.java.getDeclaredField("mRecyclerView").run {
                isAccessible = true

                val recyclerView = get(viewPager) as RecyclerView

                with(RecyclerView::class.java.getDeclaredField("mTouchSlop")) {
                    isAccessible = true
                    set(recyclerView, get(recyclerView) as Int * 4)
                }

            }
        } catch (exception: NoSuchFieldException) {
            exception.printStackTrace()
        } catch (exception: IllegalAccessException) {
            exception.printStackTrace()
        }
    }


    companion object {
        private const val TAG = "StoryPagerFragment"

        /**
         * The bundle keys must match the ones read in onCreate and by the aggregateRequest getter.
         * sourceId becomes the starting story id, and a null aggregateRequest makes that getter
         * throw on first use.
         */
        @JvmStatic
        fun newInstance(
            featureName: FeatureName?,
            sourceId: String,
            aggregateRequest: AggregateRequest?,
            type: String,
            embedTypes: String?
        ): StoryPagerFragment {

            val fragment = StoryPagerFragment()
            val bundle = Bundle().apply {
                putString("SWIPE_STARTING_POSITION", sourceId)
                putParcelable("feature_name", featureName)
                putParcelable("aggregate_request", aggregateRequest)
                putString("key_type", type)
                putString("key_embed_types", embedTypes)
            }

            return fragment.apply { arguments = bundle }
        }
    }
}
