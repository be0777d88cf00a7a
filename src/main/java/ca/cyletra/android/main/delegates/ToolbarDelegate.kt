/*
 * Configures the toolbar at construction: it becomes the action bar with its own title hidden, and
 * isOlympicsEnabled picks which title and background views show. The activity then calls in as
 * destinations and action modes change. It sets the title from arguments, moves the background
 * image, and hides or shows the toolbar.
 */
package ca.cyletra.android.main.delegates

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.android.utils.visibleOrGone

/**
 * Owns the main toolbar: it is the activity's action bar, its title comes from the destination's
 * "PAGE_TITLE" argument and is shown in [titleText] (the Olympics experience shows the
 * [titleImage] logo instead), and [bgImage] is the Olympics background behind it.
 */
class ToolbarDelegate(
    private val activity: AppCompatActivity,
    private val toolbar: Toolbar,
    private val titleText: TextView,
    private val titleImage: ImageView,
    private val bgImage: ImageView,
    private val isOlympicsEnabled: Boolean
) {

    class Factory {
        fun create(
            activity: AppCompatActivity,
            toolbar: Toolbar,
            titleText: TextView,
            titleImage: ImageView,
            bgImage: ImageView,
            isOlympicsEnabled: Boolean
        ) = ToolbarDelegate(activity, toolbar, titleText, titleImage, bgImage, isOlympicsEnabled)
    }

    init {
        activity.setSupportActionBar(toolbar)
        // The title is drawn by titleText, never by the toolbar itself.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Exactly one of titleText and titleImage is visible. The flag is read only here, so
        // switching the Olympics mode needs a new delegate.
        titleText.visibleOrGone(!isOlympicsEnabled)
        titleImage.visibleOrGone(isOlympicsEnabled)
        bgImage.visibleOrGone(isOlympicsEnabled)
    }

    fun setUpWithNavController(navController: NavController, appBarConfiguration: AppBarConfiguration) {
        // Top-level destinations get the drawer icon, nested ones the up arrow; presses reach the
        // activity's onOptionsItemSelected / onSupportNavigateUp.
        activity.setupActionBarWithNavController(navController, appBarConfiguration)
    }

    fun setTitle(arguments: Bundle?) {
        // A null bundle or a missing key gives an empty title instead of keeping the previous one.
        titleText.text = arguments?.getString(PAGE_TITLE).orEmpty()
    }

    /**
     * Screens with tabs under the toolbar start the background image below the toolbar.
     */
    fun setBgImageTopMargin(hasTabs: Boolean) {
        (bgImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = if (hasTabs) toolbar.height else 0
            // The margin equals the toolbar's height, which is 0 before its first layout. Nothing
            // changes when bgImage's params carry no margins. Reassigning the params applies the
            // new margin.
            bgImage.layoutParams = params
        }
    }

    /**
     * The contextual action bar is drawn over the toolbar, so the toolbar is hidden meanwhile.
     */
    fun onActionModeStarted() {
        // INVISIBLE keeps the toolbar's space, so the content does not shift while the action bar
        // covers it.
        toolbar.visibility = View.INVISIBLE
    }

    fun onActionModeFinished() {
        toolbar.visibility = View.VISIBLE
    }

    fun hide() {
        // Pairs with show. Action modes use onActionModeStarted and onActionModeFinished instead.
        toolbar.gone()
    }

    fun show() {
        toolbar.visible()
    }

    private companion object {
        /**
         * The argument key that setTitle reads from the destination's arguments.
         */
        const val PAGE_TITLE = "PAGE_TITLE"
    }
}
