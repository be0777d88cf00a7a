/*
 * Shows a list of content sections in a RecyclerView and turns item taps into navigation requests
 * for the host activity. The fragment's arguments arrive as one parcelable Args in its bundle and
 * are passed to the SectionsViewModel factory. The view model's flows then drive the list, the
 * loading spinner and the error-retry panel, and they are collected on the view lifecycle. An
 * activity-scoped ScrollViewModel delivers scroll-to-top events. onAttach must set the host
 * handler before any tap is handled, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package ca.cyletra.android.sections

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.bucket.navigation.MultiLayoutNavDetails
import ca.cyletra.android.bucket.navigation.SubNavigationNavDetails
import ca.cyletra.android.databinding.FragmentSectionsBinding
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.model.GracenoteHeaderType
import ca.cyletra.android.model.Header
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.sections.navigation.NestedSectionsNavDetails
import ca.cyletra.android.ui.ScrollViewModel
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize

/**
 * Fragment that is responsible for loading sections of content and allowing the user to
 * navigate to different content.
 *
 * For example, the fragment could load a list of sports or a series of olympics.
 *
 */
class SectionsFragment constructor(
  private val vmFactory: SectionsViewModel.Factory,
  private val scrollVmFactory: ScrollViewModel.Factory
) : Fragment(R.layout.fragment_sections), ItemCallbacks {

  /**
   * Required interface for hosting activities
   */
  private lateinit var navDetailsHandler: NavDetailsHandler
  /**
   * Created in setUpViews, which must run before observeViewModel because the sections collector
   * calls submitList on it.
   */
  private lateinit var adapter: ItemAdapter

  /**
   * Set to null in onDestroyView so the fragment does not hold on to a destroyed view hierarchy
   * while it sits on the back stack.
   */
  private var _binding: FragmentSectionsBinding? = null

  /**
   * Created lazily on first access, which is in setUpViews; by then the arguments must already
   * hold Args, or the args getter throws.
   */
  private val viewModel: SectionsViewModel by viewModels {
    vmFactory.create(
      filename = args.filename,
      featureName = args.featureName,
      tracking = args.tracking
    )
  }

  /**
   * Scoped to the activity, so this fragment uses the same instance as the activity and its other
   * fragments.
   */
  private val scrollViewModel: ScrollViewModel by activityViewModels() { scrollVmFactory }

  /**
   * Arguments object to include all of the required data
   * and be passed to the fragment through [bundle].
   */
  @Parcelize
  data class Args(
    val filename: String,
    val featureName: FeatureName,
    val tracking: Tracking,
    val title: String? = null
  ) : Parcelable

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the host activity does not implement
    // NavDetailsHandler.
    navDetailsHandler = context as NavDetailsHandler
  }

  /**
   * Read from the arguments on every access; the !! throws if the bundle has no Args under
   * KEY_ARGS.
   */
  private val args: Args
    get() = requireArguments().getParcelable(KEY_ARGS)!!

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The view is not attached to the container here because the fragment manager attaches the
    // returned root itself.
    _binding = FragmentSectionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpViews()
    observeViewModel()
  }

  private fun setUpViews() {
    // The olympics mode keeps the olympics background and has no dividers; the sports mode hides
    // that background and adds vertical dividers between rows.
    val isOlympicsExperience = viewModel.isOlympicsExperience
    if (isOlympicsExperience) {
      adapter = ItemAdapter(this, AdapterSectionType.OLYMPICS)
      binding.recyclerView.adapter = adapter
    } else {
      binding.defaultBackgroundLayout.olympicsBackgroundLayout.visibility = View.GONE
      adapter = ItemAdapter(this, AdapterSectionType.SPORTS)
      binding.recyclerView.apply {
        adapter = this@SectionsFragment.adapter
        addItemDecoration(
          DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
          )
        )
      }
    }

    // Retry only asks the view model to load again; the loading and error flows then update the
    // spinner and the error panel.
    binding.simpleNetworkErrorRetryLayout.retry.setOnClickListener {
      viewModel.getItems()
    }
  }

  private fun observeViewModel() {
    // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
    // destroyed and never touches a null binding.
    viewModel.sections()
      .onEach {
        adapter.submitList(it)
      }
      .launchIn(scope = viewLifecycleOwner.lifecycleScope)

    viewModel.loading()
      .onEach { isLoading ->
        if (isLoading) {
          binding.progressBar.visible()
        } else {
          binding.progressBar.gone()
        }
      }
      .launchIn(scope = viewLifecycleOwner.lifecycleScope)

    viewModel.error()
      .onEach { isError ->
        if (isError) {
          binding.simpleNetworkErrorRetryLayout.error.visible()
        } else {
          binding.simpleNetworkErrorRetryLayout.error.gone()
        }
      }.launchIn(scope = viewLifecycleOwner.lifecycleScope)

    scrollViewModel.scrollToTopEvents().observe(viewLifecycleOwner) {
      // The scroll happens only when the event's content has not already been handled, so a
      // recreated view does not scroll again for an old event.
      it.getContentIfNotHandled()?.let {
        scrollToTop()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Tracking runs on every resume, including a return to this screen from the back stack.
    viewModel.track()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  companion object {

    private const val KEY_ARGS = "section_args"

    /**
     * The title is stored twice: inside Args and on its own under "PAGE_TITLE", where it is null
     * if no title was given.
     */
    fun bundle(args: Args) = bundleOf(
      KEY_ARGS to args,
      "PAGE_TITLE" to args.title
    )
  }

  override fun onNestedItemClicked(item: NestedItem) {
    navDetailsHandler.handleNavDetails(NestedSectionsNavDetails(item))
  }

  override fun onSingleLayoutItemClicked(item: SingleLayoutItem) {
    // The toolbar title is used when it is present, otherwise the item title; the feature name
    // gets "list" appended for the next screen.
    navDetailsHandler.handleNavDetails(
      LineupNavDetails(
        item.toolbarTitle ?: item.title,
        item.tracking,
        item.aggregateRequest,
        featureName = args.featureName.append("list")
      )
    )
  }

  override fun onMultiLayoutItemClicked(item: MultiLayoutItem) {
    navDetailsHandler.handleNavDetails(
      MultiLayoutNavDetails(
        item.toolbarTitle ?: item.title,
        item.tracking,
        args.featureName.append("list"),
        item.filename,
        item.screenName,
        item.backgroundHeader
      )
    )
  }

  override fun onSubNavigationItemClicked(item: SubNavigationItem) {
    // The navigation title prefers toolbarTitle, but the Header below always uses the plain title
    // and subtitle.
    navDetailsHandler.handleNavDetails(
      SubNavigationNavDetails(
        item.toolbarTitle ?: item.title,
        item.subtitle,
        item.itemId,
        item.subTabs,
        item.tracking,
        featureName = args.featureName.append("list"),
        imageUrl = item.imageUrl,
        Header(GracenoteHeaderType.GN_SPORTS, item.title, item.subtitle, item.imageUrl)
      )
    )
  }

  private fun scrollToTop() {
    // Position 0 is the first item, and the list scrolls to it with animation rather than jumping.
    binding.recyclerView.smoothScrollToPosition(0)
  }
}
