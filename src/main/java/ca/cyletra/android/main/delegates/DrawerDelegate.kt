/*
 * Controls a start-side navigation drawer. At construction it inflates the Binder's layout into
 * the ScrollView and lets the Binder wire those views, handing it a callback that closes the
 * drawer. open and close report whether they changed anything, and lock and unlock toggle the
 * closed lock. appBarConfiguration and setUpWithNavController connect the drawer and the
 * NavigationView to the Navigation component.
 */
package ca.cyletra.android.main.delegates

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import ca.cyletra.android.navigation.NavDetailsHandler

import com.google.android.material.navigation.NavigationView

class DrawerDelegate(
    private val navDetailsHandler: NavDetailsHandler,
    private val drawerLayout: DrawerLayout,
    private val scrollView: ScrollView,
    private val navigationView: NavigationView,
    private val binder: Binder
) {
    /**
     * Supplies the layout to inflate and wires it afterwards. closeDrawer returns what close
     * returns: true only if the drawer was open.
     */
    interface Binder {
        val layoutRes: Int

        fun bind(
            navDetailsHandler: NavDetailsHandler,
            view: View,
            closeDrawer: () -> Boolean
        )
    }

    class Factory(private val binder: Binder) {
        fun create(
            navDetailsHandler: NavDetailsHandler,
            drawerLayout: DrawerLayout,
            scrollView: ScrollView,
            navigationView: NavigationView
        ) = DrawerDelegate(navDetailsHandler, drawerLayout, scrollView, navigationView, binder)
    }

    private val view: View

    init {
        val layoutInflater = LayoutInflater.from(drawerLayout.context)
        // With a non-null root and no attach flag, inflate attaches the layout to the ScrollView
        // and returns the ScrollView itself, not the inflated layout. A ScrollView accepts only
        // one child, so this runs once per instance.
        view = layoutInflater.inflate(binder.layoutRes, scrollView)

        binder.bind(navDetailsHandler, view) {
            close()
        }
    }

    /**
     * The graph's start destination becomes the top-level destination, where the up button opens
     * the drawer. The fallback returns false, meaning navigate-up is not handled when the
     * NavController can't go up.
     */
    fun appBarConfiguration(graph: NavGraph): AppBarConfiguration {
        return AppBarConfiguration.Builder(graph)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
    }

    fun open(): Boolean {
        // Does nothing and returns false when the drawer is already open or is locked closed, for
        // example after lock().
        return if (!isOpen && !isLocked) {
            drawerLayout.openDrawer(GravityCompat.START, true)
            true
        } else false
    }

    private val isOpen: Boolean
        get() = drawerLayout.isDrawerOpen(GravityCompat.START)

    private val isLocked: Boolean
        get() = drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED

    fun close(): Boolean {
        return if (isOpen) {
            // closeDrawers closes every drawer in the layout, not only the start-side one.
            drawerLayout.closeDrawers()
            true
        } else false
    }

    fun lock() {
        // Applies to all drawers, and locking closed also closes a drawer that is currently open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlock() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun setUpWithNavController(navController: NavController) {
        // Tapping a NavigationView item navigates to the destination with the same id, and the
        // checked item follows the current destination.
        navigationView.setupWithNavController(navController)
    }
}
