/*
 * Turns a navigation action whose details are a NestedSectionsNavDetails into a navigation to the
 * sections screen, returning false for any other details. On a match it builds SectionsFragment
 * arguments from the nested item and navigates through SectionsAction.
 */
package ca.cyletra.android.sections.navigation

import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.sections.SectionsFragment

/**
 * Handle a [NestedSectionsNavDetails] navigation action
 */
internal class NestedSectionsNavActionHandler : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        return when (val navDetails = navAction.navDetails) {
            is NestedSectionsNavDetails -> {
                handleNestedSectionsNavDetails(navAction, navDetails)
                true
            }
            else -> false
        }
    }

    private fun handleNestedSectionsNavDetails(
        navAction: NavAction,
        nestedSectionsNavDetails: NestedSectionsNavDetails
    ) {
        val args = nestedSectionsNavDetails.item.let {
            SectionsFragment.Args(
                it.filename,
                it.featureName,
                it.tracking,
                it.toolbarTitle ?: it.title
            )
        }

        val extras = SectionsFragment.bundle(args).apply {
            // The drawer lock flag goes into the same bundle as the fragment arguments.
            putBoolean("lock_drawer", true)
        }

        // Navigates by the action id, so the action's destination and animations apply.
        navAction.navController.navigate(
            SectionsAction.id,
            extras
        )
    }
}
