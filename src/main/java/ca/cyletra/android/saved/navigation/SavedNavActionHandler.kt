package ca.cyletra.android.saved.navigation

import android.content.Intent

import ca.cyletra.android.navigation.Graph
import ca.cyletra.android.navigation.NavAction
import ca.cyletra.android.navigation.NavActionHandler
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.saved.SavedActivity

/**
 * Handles navigation requests to the Saved feature. If the right graph is configured,
 * the graph is navigated (current graph is removed from the backstack). If no graph found,
 * the standalone activity is started.
 *
 * @property repository Repository of all navigation configurations.
 */
class SavedNavActionHandler(
    private val repository: NavigationConfigRepository
) : NavActionHandler {

    /**
     * Consumes only SavedNavDetails. For any other details it returns false, so another handler
     * can take them.
     */
    override fun handle(navAction: NavAction): Boolean {
        return if (navAction.navDetails is SavedNavDetails) {
            // Uses the first configured Saved graph, if any.
            val graphId = repository.get().graphDescriptions.find {
                it.type == SavedGraphCreatorFactory.TYPE
            }?.id

            graphId?.let {
                // only navigate to this graph (remove other graphs from backstack if any)
                navAction.navController.popBackStack(Graph.home, false)
                navAction.selectGraph(graphId)
            } ?: run {
                // no graph configured, start the Saved feature as a standalone activity
                navAction.context.startActivity(Intent(navAction.context, SavedActivity::class.java))
            }

            // Returns true on both paths, because the request is handled either in-graph or by the
            // activity.
            true
        } else {
            false
        }
    }
}
