/*
 * Shows a feed-management screen with a list, a progress bar and a retry-able error view, all
 * driven by a view model. After the view is inflated, onViewCreated subscribes to three view-model
 * flows that are tied to the view's lifecycle. Each emission replaces the list adapter or toggles
 * a view's visibility. Lists returned by the adapter are passed back to the view model to be
 * saved.
 */
package ca.cyletra.android.sports.managemyfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.databinding.FragmentManageMyFeedBinding
import ca.cyletra.android.sports.R
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The factory is a constructor argument, so the fragment must be built through a FragmentFactory
 * that supplies it.
 */
class ManageMyFeedFragment(
    vmFactory: ManageMyFeedViewModel.Factory
) : Fragment(R.layout.fragment_manage_my_feed) {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentManageMyFeedBinding? = null

    /**
     * Reading it outside that window throws.
     */
    private val binding: FragmentManageMyFeedBinding
        get() = _binding!!

    private val viewModel: ManageMyFeedViewModel by viewModels {
        vmFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentManageMyFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.simpleNetworkErrorRetryMyFeedLayout.retry.setOnClickListener {
            // Requests the feed again; the loading and error flows then update the views.
            viewModel.getMyFeed()
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }

    private fun observeViewModel() {
        viewModel.items()
            .onEach {
                // Builds a new adapter for every emitted list; its callback hands the items to
                // saveItems.
                binding.recyclerView.adapter = ManageMyFeedAdapter(it) { items ->
                    saveItems(items)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.loading()
            .onEach {
                val view = binding.progressBar
                if (it) view.visible() else view.gone()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.error()
            .onEach {
                val view = binding.simpleNetworkErrorRetryMyFeedLayout.error
                if (it) view.visible() else view.gone()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun saveItems(items: List<Item>) {
        viewModel.saveMyFeed(items)
    }
}
