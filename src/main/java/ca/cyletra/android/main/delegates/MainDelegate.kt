/*
 * Coordinates the main screen's navigation chrome by forwarding activity calls to separate
 * delegates for bottom navigation, search, toolbar, drawer, in-app review, notification permission
 * and in-app update. The nested Factory builds every delegate from the activity's view binding and
 * registers lifecycle observers before returning the coordinator. setUpNavigation must run first.
 * It stores the NavController LiveData from the bottom navigation delegate, and each emitted
 * controller wires up the toolbar and drawer and registers this object as its destination
 * listener. On each destination change, flags in the destination's arguments decide whether the
 * chrome is shown or hidden, set search mode and update the toolbar.
 */
package ca.cyletra.android.main.delegates

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.subnav.NavigationPagerFragment

class MainDelegate internal constructor(
    private val bottomNavigationDelegate: BottomNavigationDelegate,
    private val searchDelegate: SearchDelegate,
    private val toolbarDelegate: ToolbarDelegate,
    private val drawerDelegate: DrawerDelegate,
    private val playInAppReviewDelegate: PlayInAppReviewDelegate,
    private val notificationPermissionDelegate: NotificationPermissionDelegate,
    private val playInAppUpdateDelegate: PlayInAppUpdateDelegate,
) : NavController.OnDestinationChangedListener {

    /**
     * Returns null until setUpNavigation has stored the LiveData and that LiveData has emitted a
     * controller.
     */
    fun currentNavController() = navControllerState?.value


    /**
     * Recomputed on every destination change from the search_mode_enabled argument, then passed to
     * the search delegate when the menu is set up.
     */
    var isInSearchMode: Boolean = false
        private set

    private var startDestinationId: Int? = null

    private var navControllerState: LiveData<NavController>? = null

    fun launchInAppReview() {
        playInAppReviewDelegate.launchReview()
    }

    fun launchNotificationPermission() {
        notificationPermissionDelegate.launchNotificationPermission()
    }

    fun setupInAppUpdate(remoteAppConfig: RemoteAppConfig) {
        playInAppUpdateDelegate.setupInAppUpdate(remoteAppConfig)
    }

    fun setUpNavigation(
        isRestoredState: Boolean,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent,
        onItemReselectedWithNoPop: () -> Unit,

        ) {
        // The LiveData may emit more than once, so the observer block below has to tolerate
        // running repeatedly.
        navControllerState = bottomNavigationDelegate.setUpNavigation(
            fragmentManager,
            containerId,
            intent,
            onItemReselectedWithNoPop,
            isRestoredState
        )
        navControllerState?.observe(lifecycleOwner) { navController ->
            toolbarDelegate.setUpWithNavController(
                navController,
                drawerDelegate.appBarConfiguration(navController.graph)
            )
            drawerDelegate.setUpWithNavController(navController)

            // Removing before adding keeps a single registration of this listener when the same
            // controller is emitted again.
            navController.removeOnDestinationChangedListener(this)
            navController.addOnDestinationChangedListener(this)
        }
    }

    /**
     * Returns false when no controller is available yet or the back stack has nothing to pop.
     */
    fun navigateUp(): Boolean =
        currentNavController()?.popBackStack() ?: false

    fun closeDrawer(): Boolean =
        drawerDelegate.close()

    fun onActionModeStarted() {
        toolbarDelegate.onActionModeStarted()
    }

    fun onActionModeFinished() {
        toolbarDelegate.onActionModeFinished()
    }

    fun setUpMenu(menu: Menu, hideRadioIcon: Boolean) {
        searchDelegate.setUp(menu, this.isInSearchMode, hideRadioIcon)
    }

    /**
     * Only the home (up) item is handled, by opening the drawer and returning its result; any
     * other item returns false so the caller can handle it.
     */
    fun onOptionsItemSelected(item: MenuItem) =
        when {
            item.itemId == android.R.id.home ->
                drawerDelegate.open()

            else ->
                false
        }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        setNavigationVisibility(arguments)
        setSearchMode(arguments, controller)
        toolbarDelegate.setTitle(arguments)
        // True only for fragment destinations whose class is NavigationPagerFragment; any other
        // destination kind casts to null and gives false.
        toolbarDelegate.setBgImageTopMargin(
            (destination as? FragmentNavigator.Destination)?.className ==
                NavigationPagerFragment::class.qualifiedName
        )
    }

    private fun setSearchMode(arguments: Bundle?, controller: NavController) {
        // A null bundle and a missing key both yield false, so search mode is off unless a
        // destination enables it.
        this.isInSearchMode = arguments?.getBoolean("search_mode_enabled") ?: false
        if (!this.isInSearchMode) {
            startDestinationId = controller.currentBackStackEntry?.destination?.id
                ?: Graph.home
        }
    }

    private fun setNavigationVisibility(arguments: Bundle?) {
        // Null arguments leave the toolbar, bottom navigation and drawer in their previous state.
        // When a bundle is present, each absent flag reads as false. For example, a bundle holding
        // only hide_toolbar=true hides the toolbar, shows the bottom navigation and unlocks the
        // drawer.
        arguments ?: return
        when {
            arguments.getBoolean("hide_toolbar") ->
                toolbarDelegate.hide()

            else ->
                toolbarDelegate.show()
        }

        when {
            arguments.getBoolean("hide_bottom_nav") ->
                bottomNavigationDelegate.hide()

            else ->
                bottomNavigationDelegate.show()

        }

        when {
            arguments.getBoolean("lock_drawer") ->
                drawerDelegate.lock()

            else ->
                drawerDelegate.unlock()

        }
    }

    fun onNewIntent(intent: Intent) {
        // Only search intents are forwarded; any other action is ignored.
        when (intent.action) {
            Intent.ACTION_SEARCH -> searchDelegate.onNewIntent(intent)
        }
    }

    fun selectItem(id: Int) {
        bottomNavigationDelegate.selectItem(id)
    }

    class Factory constructor(
        private val searchFactory: SearchDelegate.Factory,
        private val bottomNavFactory: BottomNavigationDelegate.Factory,
        private val drawerFactory: DrawerDelegate.Factory,
        private val toolbarFactory: ToolbarDelegate.Factory,
        private val lifecycleEventsDelegate: LifecycleEventsDelegate,
        private val playInAppReviewDelegateFactory: PlayInAppReviewDelegate.Factory,
        private val notificationPermissionDelegateFactory: NotificationPermissionDelegate.Factory,
        private val playInAppUpdateDelegateFactory: PlayInAppUpdateDelegate.Factory,
    ) {
        fun create(mainActivity2: MainActivity2, isOlympicsEnabled: Boolean): MainDelegate {
            // These casts throw ClassCastException if the activity does not implement
            // NavDetailsHandler or is not an AppCompatActivity.
            val navDetailsHandler = mainActivity2 as NavDetailsHandler
            // Lifecycle observers are registered before any delegate is built; the update delegate
            // is then added as an observer of the same lifecycle.
            lifecycleEventsDelegate.setUp(navDetailsHandler, mainActivity2.lifecycle)
            return MainDelegate(
                playInAppUpdateDelegate = playInAppUpdateDelegateFactory.create(
                    mainActivity2 as AppCompatActivity,
                    popUpView = mainActivity2.binding.miniMediaContainer,
                ).also { mainActivity2.lifecycle.addObserver(it) },
                searchDelegate = searchFactory.create(
                    mainActivity2 as AppCompatActivity,
                    navDetailsHandler,
                ),
                bottomNavigationDelegate = bottomNavFactory.create(mainActivity2.binding.bottomNavigationView),
                drawerDelegate = drawerFactory.create(
                    navDetailsHandler,
                    mainActivity2.binding.drawerLayout,
                    mainActivity2.binding.scrollView,
                    mainActivity2.binding.navigationView
                ),
                toolbarDelegate = toolbarFactory.create(
                    activity = mainActivity2 as AppCompatActivity,
                    toolbar = mainActivity2.binding.toolbar,
                    titleText = mainActivity2.binding.titleText,
                    titleImage = mainActivity2.binding.titleImage,
                    bgImage = mainActivity2.binding.bgImage,
                    isOlympicsEnabled = isOlympicsEnabled,
                ),
                playInAppReviewDelegate = playInAppReviewDelegateFactory.create(mainActivity2 as AppCompatActivity),
                notificationPermissionDelegate = notificationPermissionDelegateFactory.create(mainActivity2 as AppCompatActivity),
            )
        }
    }
}
