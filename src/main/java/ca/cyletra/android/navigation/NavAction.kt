/*
 * Bundles the context, controller, graph selector and request details passed to
 * NavActionHandler.handle.
 */
package ca.cyletra.android.navigation

import android.content.Context
import androidx.navigation.NavController

data class NavAction(
    val context: Context,

    val navController: NavController,
    val selectGraph: (Int) -> Unit,

    val navDetails: NavDetails
)
