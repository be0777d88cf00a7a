/*
 * Hosts, for subclasses, a ViewPager2 and a TabLayout from its binding. showPages builds a
 * FragmentStateAdapter from the page list, plus a TabLayoutMediator that gives each tab a custom
 * title view. onDestroyView detaches the mediator and drops the adapter before the binding goes
 * away. showPages, selectPage and disableSwipe all go through binding, so they may only run while
 * the view exists.
 */
package ca.cyletra.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ca.cyletra.android.databinding.FragmentTabPagerBinding
import ca.cyletra.android.databinding.TabViewBinding
import ca.cyletra.android.model.Header

import com.google.android.material.tabs.TabLayoutMediator

/**
 * A pager of fragments with a tab strip. Subclasses build the [Page]s and hand them to
 * [showPages]; the tab strip and its divider start hidden in the layout, for subclasses to show.
 */
open class TabPagerFragment : Fragment() {

    /**
     * One tab: its title and a factory building its fragment when the pager first needs it.
     */
    class Page(
        val position: Int,
        val title: String,
        val header: Header?,
        val createFragment: () -> Fragment
    )

    /**
     * Null outside the view's lifetime, and binding throws there.
     */
    private var _binding: FragmentTabPagerBinding? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    protected val binding get() = _binding!!

    private var mediator: TabLayoutMediator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The mediator is detached and the adapter dropped while the binding still exists, so
        // neither keeps listeners on, or references to, views about to be destroyed.
        mediator?.detach()
        mediator = null
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    protected fun showPages(pages: List<Page>) {
        // A previous mediator is detached before the pager gets a new adapter, and the new
        // mediator attaches only after the adapter is set, since TabLayoutMediator needs an
        // adapter when it attaches. The adapter is tied to the view's lifecycle, so calling this
        // before onCreateView or after onDestroyView fails.
        mediator?.detach()
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = pages.size

            // Called whenever the pager needs a fragment at that position and has none restored,
            // so a page's factory can run more than once.
            override fun createFragment(position: Int): Fragment = pages[position].createFragment()
        }
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView = TabViewBinding.inflate(layoutInflater, binding.tabLayout, false)
            tabView.tvTabTitle.text = pages[position].title
            tab.customView = tabView.root
            tab.contentDescription = pages[position].title
        }.also { it.attach() }
    }

    protected fun selectPage(position: Int) {
        // Jumps straight to the page without animating through the pages in between.
        binding.viewPager.setCurrentItem(position, false)
    }

    /**
     * Stops swiping between pages (tabs still switch them), for pages that scroll sideways
     * themselves.
     */
    protected fun disableSwipe(disable: Boolean) {
        binding.viewPager.isUserInputEnabled = !disable
    }
}
