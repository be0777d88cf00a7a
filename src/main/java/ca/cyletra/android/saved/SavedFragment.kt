/*
 * Shows the user's saved items in a RecyclerView and lets them delete items through an edit action
 * mode. Each SavedViewModel view state replaces the adapter's list and decides whether the edit
 * icon is in the options menu. Tapping that icon starts EditMode, which works on the adapter
 * through EditModeCallbacks. Deletions come back through deleteItems, which unsaves the ids and
 * also removes them from the continuous-story lineup under the same "saved" slug. Item clicks open
 * content through BaseContentNavigator, so the arguments must come from createArgs.
 */
package ca.cyletra.android.saved

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentSavedBinding
import ca.cyletra.android.lineup.ContinuousStoryViewModel
import ca.cyletra.android.saved.header.HeaderItemAdapterDelegate
import ca.cyletra.android.saved.header.HeaderItemDiffCallbackDelegate
import ca.cyletra.android.saved.selectablesaveditem.SelectableCallbacks
import ca.cyletra.android.saved.selectablesaveditem.SelectableSavedItemAdapterDelegate
import ca.cyletra.android.saved.selectablesaveditem.SelectableSavedItemDiffCallbackDelegate
import ca.cyletra.android.ui.AdapterDelegator
import ca.cyletra.android.ui.ItemDiffCallbackDelegator
import ca.cyletra.android.ui.LinearMarginedItemDecoration
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.utils.BaseContentNavigator
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.core.BaseContent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * All dependencies come through the constructor, so the fragment has to be created by a
 * FragmentFactory that can supply them.
 */
class SavedFragment(
    vmFactory: SavedViewModel.Factory,
    private val continuousStoryViewModelFactory: ContinuousStoryViewModel.ContinuousStoryViewModelFactory,
    lastUpdateSetter: RelativeTime,
    private val baseContentNavigator: BaseContentNavigator,
    private val scrollVmFactory: ScrollViewModel.Factory
) : Fragment(R.layout.fragment_saved), DeleteItems, SelectableCallbacks {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentSavedBinding? = null
    private val viewModel by viewModels<SavedViewModel> { vmFactory }
    /**
     * Scoped to the activity, so scroll-to-top events are shared with the host and its other
     * fragments.
     */
    private val scrollViewModel by activityViewModels<ScrollViewModel> { scrollVmFactory }
    /**
     * Held by the fragment rather than the view, so the same adapter is reattached each time the
     * view is recreated.
     */
    private val adapter by lazy { createAdapter(lastUpdateSetter) }
    private val editMode by lazy { EditMode(adapter as EditModeCallbacks) }
    private var editMenu: Menu? = null
    /**
     * Scoped to this fragment and built with the same lineup slug that deleteItems and
     * onItemClicked use.
     */
    private val continuousStoryViewModel: ContinuousStoryViewModel by viewModels {
        continuousStoryViewModelFactory.create(
            AggregateRequest.Builder().lineupSlug(LINEUP_SLUG).build(), 3
        )
    }
    /**
     * Read on each access; the !! throws if the arguments were not built with createArgs.
     */
    private val featureName: FeatureName
        get() = requireArguments().getParcelable(FEATURE_NAME_KEY)!!
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Initialised here, before any item click can reach navigate.
        baseContentNavigator.initialize(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the edit icon never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Closes any open action mode before the binding is dropped.
        editMode.finish()
        _binding = null
        super.onDestroyView()
    }

    private fun setUpRecyclerView() {
        val decoration = LinearMarginedItemDecoration(
            resources.getDimension(R.dimen.saved_list_gap).toInt()
        )
        binding.recyclerView.let {
            it.adapter = adapter
            it.addItemDecoration(decoration)
            it.itemAnimator = NoChangeAnimationsDefaultItemAnimator()
        }
    }

    private fun observeViewModel() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the new view.
        viewModel.viewState
            .onEach { state ->
                adapter.submitList(state.items)
                setEditMenuVisibility(state.showEditMenu)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        scrollViewModel.scrollToTopEvents().observe(viewLifecycleOwner) {
            // Only scrolls when the event still returns content; an event that was already handled
            // gives null and is ignored.
            if (it.contentIfNotHandled != null) {
                scrollToTop()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addMenuItem(menu)
        // Kept so later view states can add or remove the edit item. Until this runs, editMenu is
        // null and setEditMenuVisibility does nothing.
        editMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            EDIT_ICON_ID -> {
                (requireActivity() as AppCompatActivity).startSupportActionMode(editMode)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The fragment is passed in as the DeleteItems and SelectableCallbacks target, so adapter
     * actions come back to this class.
     */
    private fun createAdapter(lastUpdateSetter: RelativeTime): SavedAdapter {
        return SavedAdapter(
            this,
            AdapterDelegator(
                listOf(HeaderItemAdapterDelegate(), SelectableSavedItemAdapterDelegate(lastUpdateSetter, this))
            ),
            ItemDiffCallbackDelegator(
                listOf(HeaderItemDiffCallbackDelegate(), SelectableSavedItemDiffCallbackDelegate())
            )
        )
    }

    override fun deleteItems(ids: List<String>) {
        // Both stores are updated, so the removed ids leave the saved list and the "saved" lineup
        // together.
        viewModel.unsave(ids)
        continuousStoryViewModel.deleteStories(ids, LINEUP_SLUG)
    }

    override fun toggleSelection(position: Int) {
        adapter.toggleSelectableState(position)
    }

    override fun onItemClicked(savedItem: SavedItem) {
        baseContentNavigator.navigate(
            savedItem as BaseContent,
            featureName,
            aggregateRequest = AggregateRequest.Builder().lineupSlug(LINEUP_SLUG).build()
        )
    }

    private fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun setEditMenuVisibility(showEditMenu: Boolean) {
        // Removing before adding means repeated view states with showEditMenu true never stack
        // duplicate edit items.
        editMenu?.removeItem(EDIT_ICON_ID)
        if (showEditMenu) addMenuItem(editMenu)
    }

    // Edit item goes in the secondary category so it sorts after other menu items
    private fun addMenuItem(menu: Menu?) {
        menu?.add(Menu.NONE, EDIT_ICON_ID, Menu.CATEGORY_SECONDARY, getString(R.string.edit_saved_articles))
            ?.setIcon(R.drawable.ic_edit_saved)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    companion object {
        private const val FEATURE_NAME_KEY = "feature_name"
        private const val PAGE_TITLE = "PAGE_TITLE"
        private const val LINEUP_SLUG = "saved"
        private const val EDIT_ICON_ID = 1

        @JvmStatic
        fun createArgs(featureName: FeatureName, title: String? = null): Bundle {
            // Either value can be null: title defaults to null.
            return bundleOf(FEATURE_NAME_KEY to featureName, PAGE_TITLE to title)
        }
    }
}
