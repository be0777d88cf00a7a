/*
 * Fills a bottom navigation menu from graph descriptions: one item per description, in list order,
 * with the description id as the item id and the tab title as the label. A description with a
 * remote icon gets the light or dark URL loaded through Glide. Otherwise, or when that load fails,
 * the item gets its local drawable resource.
 */
package ca.cyletra.android.main.delegates

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View

import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.sections.SectionsTabTitleExperiment
import ca.cyletra.android.ui.ThemedContent

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView

internal fun setUpUi(
    bottomNavigationView: BottomNavigationView,
    themedContent: ThemedContent,
    graphDescriptions: List<GraphDescription>,
    sectionsTabTitleExperiment: SectionsTabTitleExperiment
) {
    // Items are added with Menu.NONE order, so they appear in list order.
    graphDescriptions.forEach {
        bottomNavigationView.menu
            .add(Menu.NONE, it.id, Menu.NONE, getTitle(it, sectionsTabTitleExperiment))
            .apply { setIcon(this, themedContent, it, bottomNavigationView) }
    }
}

/**
 * The experiment parameter is currently unused; the title is always the tab title.
 */
fun getTitle(
    graphDescription: GraphDescription,
    sectionsTabTitleExperiment: SectionsTabTitleExperiment
): String {
    return graphDescription.tabTitle
}

private fun setIcon(
    menuItem: MenuItem,
    themedContent: ThemedContent,
    graphDescription: GraphDescription,
    view: View
) {
    // setRemoteIcon returns Unit, which is non-null, so the elvis branch runs only when remoteIcon
    // is null.
    graphDescription.remoteIcon?.run {
        setRemoteIcon(menuItem, themedContent, graphDescription, view)
    } ?: run {
        setLocalIcon(menuItem, graphDescription, view)
    }
}

private fun setRemoteIcon(
    menuItem: MenuItem,
    themedContent: ThemedContent,
    graphDescription: GraphDescription,
    view: View
) {
    // The load is tied to the view through CustomViewTarget. A remote item shows no icon until the
    // drawable arrives.
    GlideApp.with(view)
        .asDrawable()
        .load(
            if (themedContent.isDarkTheme) {
                // Reached only from the non-null branch in setIcon, so the !! holds here.
                graphDescription.remoteIcon!!.dark
            } else {
                graphDescription.remoteIcon!!.light
            }
        )
        .into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // Replaces the item's icon once the drawable is ready.
                menuItem.icon = resource
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // No need to do anything here
            }

            // A failed remote load falls back to the local resource, so the item still ends up
            // with an icon.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                setLocalIcon(menuItem, graphDescription, view)
            }
        })
}

private fun setLocalIcon(
    menuItem: MenuItem,
    graphDescription: GraphDescription,
    view: View
) {
    // getDrawableResource resolves localIcon to a resource id, which is passed to the MenuItem
    // setIcon overload that takes an Int.
    menuItem.setIcon(view.context.getDrawableResource(graphDescription.localIcon))
}
