/*
 * Wires a BottomNavigationView to one NavHostFragment per graph creator, all sharing one
 * container, with one fragment attached and the rest detached. Setup creates or reuses each
 * fragment by an index-based tag and maps its graph id to that tag, so menu item ids must equal
 * graph ids. Selecting an item swaps fragments through a back-stack transaction named after the
 * default tab, so Back returns to it, and a back-stack listener re-selects the default item once
 * that entry is gone. Deep-link extras on the intent are consumed after the listeners are set, so
 * any selection they cause goes through the same swap logic.
 */
package ca.cyletra.android.navigation

import android.content.Intent
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import ca.cyletra.android.R
import ca.cyletra.android.sections.SectionsTabTitleExperiment

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Creates a [NavHostFragment] for every graph in [graphCreators], sets its graph on the
 * corresponding [NavController] and swaps the fragments when a bottom navigation item is selected.
 *
 * Returns a [LiveData] holding the [NavController] of the currently selected item.
 */
@Suppress("LongMethod", "LongParameterList")
fun BottomNavigationView.setupWithNavController(
    graphCreators: List<GraphCreator>,
    fragmentManager: FragmentManager,
    @IdRes containerId: Int,
    intent: Intent,
    onItemReselectedWithNoPop: () -> Unit,
    isRestoredState: Boolean,
    sectionsTabTitleExperiment: SectionsTabTitleExperiment
): LiveData<NavController> {

    // Keyed by graph id; the selection and reselection listeners look it up with item.itemId.
    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    // Picks the first creator flagged as default, else the first creator; an empty graphCreators
    // list makes first() throw.
    val defaultGraphId = graphCreators.firstOrNull { it.isDefaultGraph }?.id ?: graphCreators.first().id
    // A restored view keeps its restored selection. This runs before the selection listener is
    // set, so it only marks the item and commits no transaction.
    if (!isRestoredState) {
        selectedItemId = defaultGraphId
    }

    // First create a NavHostFragment for each NavigationGraph.
    // The NavHostFragments are instantiated and added to the
    // activity's FragmentManager.
    graphCreators.forEachIndexed { index, graphCreator ->
        val fragmentTag = getFragmentTag(index)
        // Find or instantiate the NavHostFragment
        val navHostFragment = obtainNavHostFragment(
            fragmentManager,
            fragmentTag,
            containerId
        )
        val navController = navHostFragment.navController
        // The graph is built against this controller; its id is read back after setGraph and
        // becomes the key linking tab, tag and fragment.
        navController.setGraph(graphCreator.graph(navController), graphCreator.startDestinationArgs)
        val graphId = navHostFragment.navController.graph.id
        graphIdToTagMap.put(graphId, fragmentTag)

        // Attach or detach nav host fragment depending on whether it's the selected item.
        if (this@setupWithNavController.selectedItemId == graphId) {
            // Update livedata with the selected graphId
            selectedNavController.value = navHostFragment.navController
            // Attach navHostFragment, this sets it to be visible
            attachNavHostFragment(fragmentManager, navHostFragment, graphId == defaultGraphId)
        } else {
            // commitNow runs the detach synchronously, before the next graph is set up.
            detachNavHostFragment(fragmentManager, navHostFragment)
        }
    }

    // Now connect selecting an item with swapping Fragments
    var selectedItemTag = graphIdToTagMap.get(this@setupWithNavController.selectedItemId)
    val defaultFragmentTag = graphIdToTagMap.get(defaultGraphId)
    val firstFragmentGraphId = defaultGraphId
    // Read by the back-stack listener to tell whether Back has just left a non-default tab.
    var isOnFirstFragment = selectedItemTag == defaultFragmentTag

    this.setOnNavigationItemSelectedListener { item ->
        // Don't do anything if the state is saved
        if (fragmentManager.isStateSaved) {
            // Committing a transaction after the state is saved would throw IllegalStateException,
            // so the selection is refused.
            return@setOnNavigationItemSelectedListener false
        }

        val newlySelectedItemTag = graphIdToTagMap.get(item.itemId)
        if (selectedItemTag == newlySelectedItemTag) {
            // Selecting the current tab again is ignored here; setupItemReselected handles it.
            return@setOnNavigationItemSelectedListener false
        }

        // Pop everything above the first fragment (the "fixed start destination")
        fragmentManager.popBackStack(
            defaultFragmentTag,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // If the default tab is chosen, no transaction follows: popping the earlier switch
        // reverses its attach and detach steps, which restores the default fragment.
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

        // Exclude the first fragment tab from the back stack
        if (defaultFragmentTag != newlySelectedItemTag) {
            // Commit a transaction that cleans the back stack and adds the first fragment
            // to it, creating the fixed started destination.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.nav_default_enter_anim,
                    R.animator.nav_default_exit_anim,
                    R.animator.nav_default_pop_enter_anim,
                    R.animator.nav_default_pop_exit_anim
                )
                .attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
                .apply {
                    // Detach all other Fragments
                    for (i in 0 until graphIdToTagMap.size()) {
                        val graphIdToTag = graphIdToTagMap.keyAt(i)
                        if (graphIdToTagMap.valueAt(i) != newlySelectedItemTag) {
                            detach(fragmentManager.findFragmentByTag(defaultFragmentTag)!!)
                        }
                    }
                }
                .addToBackStack(defaultFragmentTag)
                .setReorderingAllowed(true)
                .commit()

            // Index 4 is the fifth graph creator's tag; only a switch to that tab is reported to
            // the experiment.
            if (newlySelectedItemTag == getFragmentTag(4)) { //sections fragment
                sectionsTabTitleExperiment.sectionClicked()
            }
        }
        selectedItemTag = newlySelectedItemTag
        // Example: switching from bottomNavigation#2 to the default bottomNavigation#0 sets this
        // to true, so the back-stack listener leaves the selection alone.
        isOnFirstFragment = selectedItemTag == defaultFragmentTag
        // Publishes the new controller to observers of the returned LiveData.
        selectedNavController.value = selectedFragment.navController
        true
    }

    setupItemReselected(this, graphIdToTagMap, fragmentManager, onItemReselectedWithNoPop)
    // Runs after the selection listener is set, so a deep link that changes selectedItemId also
    // swaps the fragments.
    setupDeepLinks(this, graphCreators, fragmentManager, containerId, intent)

    fragmentManager.addOnBackStackChangedListener {
        // Example with the default at index 0: on tab #2 the stack holds one entry named
        // bottomNavigation#0. Back pops it, no entry with that name remains, and the default item
        // is selected again. Setting selectedItemId fires the selection listener, which then
        // updates isOnFirstFragment.
        if (!isOnFirstFragment && !isOnBackStack(fragmentManager, defaultFragmentTag!!)) {
            this.selectedItemId = firstFragmentGraphId
        }

        // Reset the graph if the currentDestination is not valid (happens when the back
        // stack is popped after using the back button).
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                // Navigating to the graph id restarts the controller at the graph's start
                // destination.
                controller.navigate(controller.graph.id)
            }
        }
    }
    return selectedNavController
}

/**
 * For each graph it tries a routed extra, then a shortcut extra, then the controller's own
 * deep-link matching. Routed and shortcut extras are removed once handled, so later iterations and
 * later uses of the same intent skip them.
 */
private fun setupDeepLinks(
    bottomNavigation: BottomNavigationView,
    graphCreators: List<GraphCreator>,
    fragmentManager: FragmentManager,
    @IdRes containerId: Int,
    intent: Intent
) {
    // Handle deep links for each item
    for (i in graphCreators.indices) {
        val fragmentTag = getFragmentTag(i)
        // Finds the fragment created earlier under the same tag; its graph is already set, so
        // graph.id can be read.
        val navHostFragment = obtainNavHostFragment(fragmentManager, fragmentTag, containerId)

        val navController = navHostFragment.navController
        val graphId = navController.graph.id
        val handledByRouter = handleRoutedDeepLink(bottomNavigation, intent, graphId, navController)

        if (!handledByRouter) {
            val handledAsShortcut = handleShortcutDeepLink(bottomNavigation, intent)

            if (!handledAsShortcut) {
                delegateDeepLinkHandlingToNavController(bottomNavigation, intent, graphId, navController)
            }
        }
    }
}

private fun handleRoutedDeepLink(
    bottomNavigation: BottomNavigationView,
    intent: Intent,
    graphId: Int,
    navController: NavController
): Boolean {
    // -1 means the extra is absent. Both extras must be present, and the graph id must equal this
    // tab's graph.
    val intentGraphId = intent.getIntExtra("deep_link_graph_id", -1)
    val intentActionId = intent.getIntExtra("deep_link_action", -1)

    if (graphId == intentGraphId && intentActionId != -1) {
        // All intent extras are passed as the destination's arguments.
        navController.navigate(intentActionId, intent.extras)
        if (bottomNavigation.selectedItemId != graphId) {
            bottomNavigation.selectedItemId = graphId
        }

        intent.removeExtra("deep_link_graph_id")
        intent.removeExtra("deep_link_action")

        return true
    }

    return false
}

private fun handleShortcutDeepLink(
    bottomNavigation: BottomNavigationView,
    intent: Intent
): Boolean {
    // The extra holds the graph id of the tab to open; setting it runs the selection listener.
    val shortcutGraphId = intent.getIntExtra("deep_link_shortcut", -1)
    if (shortcutGraphId != -1) {
        bottomNavigation.selectedItemId = shortcutGraphId
        intent.removeExtra("deep_link_shortcut")
        return true
    }

    return false
}

private fun delegateDeepLinkHandlingToNavController(
    bottomNavigation: BottomNavigationView,
    intent: Intent,
    graphId: Int,
    navController: NavController
): Boolean {
    // Returns true only when the controller matched the link and the tab had to change. A handled
    // link on the already selected tab returns false.
    if (navController.handleDeepLink(intent) && bottomNavigation.selectedItemId != graphId) {
        bottomNavigation.selectedItemId = graphId
        return true
    }

    return false
}

private fun setupItemReselected(
    bottomNavigation: BottomNavigationView,
    graphIdToTagMap: SparseArray<String>,
    fragmentManager: FragmentManager,
    onItemReselectedWithNoPop: () -> Unit
) {
    // Reselecting a tab pops its stack back to the graph's start destination. popBackStack returns
    // false when nothing was popped, for example when already at the start, and then the callback
    // runs.
    bottomNavigation.setOnNavigationItemReselectedListener { item ->
        val fragmentTag = graphIdToTagMap.get(item.itemId)
        val navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment
        val navController = navHostFragment.navController
        if (!navController.popBackStack(navController.graph.startDestinationId, false)) {
            onItemReselectedWithNoPop()
        }
    }
}

private fun detachNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment
) {
    fragmentManager.beginTransaction()
        .detach(navHostFragment)
        .commitNow()
}

private fun attachNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment,
    isPrimaryNavFragment: Boolean
) {
    // At setup only the default tab's host is made primary; other tabs become primary through the
    // selection transaction.
    fragmentManager.beginTransaction()
        .attach(navHostFragment)
        .apply {
            if (isPrimaryNavFragment) {
                setPrimaryNavigationFragment(navHostFragment)
            }
        }
        .commitNow()
}

/**
 * Reuses a fragment restored under the same tag after recreation. commitNow makes a new fragment
 * findable by tag at once, which setupDeepLinks relies on.
 */
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    @IdRes containerId: Int
): NavHostFragment {
    // If the Nav Host fragment exists, return it
    var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment
    if (navHostFragment == null) {
        // Otherwise, create it and return it.
        navHostFragment = NavHostFragment()
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, fragmentTag)
            .commitNow()
    }
    return navHostFragment
}

/**
 * Scans entries by name; the back-stack listener calls it on every change.
 */
private fun isOnBackStack(backStackManager: FragmentManager, backStackName: String): Boolean {
    val backStackCount = backStackManager.backStackEntryCount
    for (index in 0 until backStackCount) {
        if (backStackManager.getBackStackEntryAt(index).name == backStackName) {
            return true
        }
    }
    return false
}

/**
 * Index 0 gives bottomNavigation#0; tags depend only on position in graphCreators.
 */
private fun getFragmentTag(index: Int) = "bottomNavigation#$index"
