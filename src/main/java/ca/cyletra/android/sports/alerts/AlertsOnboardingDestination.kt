/*
 * Registers the alerts onboarding dialog as a navigation destination. It looks up the
 * dialog-fragment navigator from the graph builder's provider and builds a dialog destination for
 * OnBoardAlertsDialogFragment under the shared id. It then attaches each common action and adds
 * the destination to the graph.
 */
package ca.cyletra.android.sports.alerts

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import ca.cyletra.android.navigation.Action
import ca.cyletra.android.navigation.Destination
import ca.cyletra.android.navigation.NavigationId

class AlertsOnboardingDestination(
    private val commonActions: List<Action>
) : Destination {

    companion object {
        /**
         * The id is held in the companion, so the action handler can navigate to it without
         * needing an instance of this class.
         */
        val id = NavigationId.create()
    }

    override fun addTo(builder: NavGraphBuilder) {
        builder.provider
            .getNavigator(DialogFragmentNavigator::class.java)
            .also {
                DialogFragmentNavigatorDestinationBuilder(
                    navigator = it,
                    id = id,
                    fragmentClass = OnBoardAlertsDialogFragment::class
                ).apply {
                    commonActions.forEach { action ->
                        action.addTo(builder = this)
                    }
                    // The actions are attached before this call, so the destination added to the
                    // graph already carries them.
                    builder.destination(this)
                }
            }
    }
}
