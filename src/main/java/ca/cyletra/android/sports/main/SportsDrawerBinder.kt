/*
 * Wires up the drawer's menu rows inside the passed view. Each row is found by id and given a
 * click handler that opens a screen, routes through navDetailsHandler or opens a store listing,
 * and then calls closeDrawer, whose result is ignored. Two rows depend on OlympicsRepository flags
 * read at bind time: the app switcher shows only when the paralympics flag is on, and
 * manage-my-feed shows only when the Olympics experience is off. Every lookup tolerates null, so a
 * row id missing from the view is simply left unbound.
 */
package ca.cyletra.android.sports.main

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.main.delegates.DrawerDelegate
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.saved.SavedActivity
import ca.cyletra.android.settings.UserSettingNavDetails
import ca.cyletra.android.sports.R
import ca.cyletra.android.sports.managemyfeed.ManageMyFeedActivity
import ca.cyletra.android.sports.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible

/**
 * Binder for the drawer menu items
 */
class SportsDrawerBinder(
    private val olympicsRepository: OlympicsRepository
) : DrawerDelegate.Binder {

    override val layoutRes = R.layout.drawer_main

    override fun bind(
        navDetailsHandler: NavDetailsHandler,
        view: View,
        closeDrawer: () -> Boolean
    ) {
        renderAppSwitcher(view, closeDrawer)
        manageMyFeed(view, closeDrawer)
        manageMyAlerts(navDetailsHandler, view, closeDrawer)
        saved(view, closeDrawer)
        settings(view, closeDrawer)
        moreApps(view, closeDrawer)
    }

    private fun renderAppSwitcher(
        view: View,
        closeDrawer: () -> Boolean
    ) {
        val layout = view.findViewById<LinearLayout>(R.id.appSwitcherContainer)

        // Visibility is set explicitly both ways, so a row hidden by an earlier bind is shown
        // again once the flag turns on.
        if (olympicsRepository.isParalympicsFlagEnabled) {
            renderSwitcher(layout, this, closeDrawer)
        } else {
            layout?.gone()
        }
    }

    private fun renderSwitcher(
        layout: LinearLayout?,
        binder: SportsDrawerBinder,
        function: () -> Boolean
    ) {
        layout?.run {
            visible()
            setOnClickListener {
                // The toggle runs before the drawer closes; row visibility set in this class is
                // only recomputed on the next bind call.
                binder.olympicsRepository.toggleOlympicsExperience()
                function()
            }
        }
    }

    private fun manageMyFeed(
        view: View,
        closeDrawer: () -> Boolean
    ) {
        val layout = view.findViewById<LinearLayout>(R.id.manageMyFeedContainer)

        // This is the inverse check: with the Olympics experience on, the row is gone; with it
        // off, the row is shown and clickable.
        if (!olympicsRepository.isOlympicsExperienceEnabled) {
            renderManageMyFeed(layout, view, closeDrawer)
        } else {
            layout?.gone()
        }
    }

    private fun renderManageMyFeed(
        layout: LinearLayout?,
        view: View,
        closeDrawer: () -> Boolean
    ) {
        layout?.visible()
        layout?.setOnClickListener {
            view.context.startActivity(
                Intent(
                    view.context,
                    ManageMyFeedActivity::class.java
                )
            )
            closeDrawer()
        }
    }

    private fun manageMyAlerts(
        navDetailsHandler: NavDetailsHandler,
        view: View,
        closeDrawer: () -> Boolean
    ) {
        // Alerts go through navDetailsHandler with UserSetting.ALERTS instead of starting an
        // activity directly, so the handler decides the destination.
        view.findViewById<LinearLayout>(R.id.manageMyAlertsContainer)?.setOnClickListener {
            navDetailsHandler.handleNavDetails(
                UserSettingNavDetails(
                    UserSetting.ALERTS
                )
            )
            closeDrawer()
        }
    }

    private fun saved(
        view: View,
        closeDrawer: () -> Boolean
    ) {
        // Same pattern as manage-my-feed, but this row is always bound whatever the repository
        // flags say.
        view.findViewById<LinearLayout>(R.id.savedArticlesContainer)?.setOnClickListener {
            view.context.startActivity(
                Intent(
                    view.context,
                    SavedActivity::class.java
                )
            )
            closeDrawer()
        }
    }

    private fun settings(
        view: View,
        closeDrawer: () -> Boolean
    ) {
        view.findViewById<LinearLayout>(R.id.settingsContainer)?.setOnClickListener {
            // What the fixed integer selects is decided inside start.
            OverlayFragmentLaunchActivity.start(
                view,
                1
            )
            closeDrawer()
        }
    }

    private fun moreApps(
        view: View,
        closeDrawer: () -> Boolean
    ) {
        // Each of these three rows opens a store listing for a hard-coded package id and then
        // closes the drawer.
        view.findViewById<LinearLayout>(R.id.gem)?.setOnClickListener {
            CbcUtils.openAppInMarket(view.context, "ca.cyletra.android.cbctv")
            closeDrawer()
        }
        view.findViewById<LinearLayout>(R.id.listen)?.setOnClickListener {
            CbcUtils.openAppInMarket(view.context, "com.nobexinc.cbcradio.rc")
            closeDrawer()
        }
        view.findViewById<LinearLayout>(R.id.news)?.setOnClickListener {
            CbcUtils.openAppInMarket(view.context, "ca.cyletra.mobile.android.cbcnewsandroidwebview")
            closeDrawer()
        }
    }
}
