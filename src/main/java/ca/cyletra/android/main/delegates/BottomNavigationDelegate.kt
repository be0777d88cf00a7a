/*
 * Manages a BottomNavigationView built from the graph descriptions, which are read once from the
 * repository. Construction fills the menu straight away through setUpUi. Later, setUpNavigation
 * turns the same list, in the same order, into GraphCreators and passes them to the
 * setupWithNavController extension, which yields a LiveData of the current NavController.
 * selectItem, show and hide act directly on the view.
 */
package ca.cyletra.android.main.delegates

import android.content.Intent

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController

import ca.cyletra.android.navigation.GraphCreator
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.navigation.setupWithNavController
import ca.cyletra.android.sections.SectionsTabTitleExperiment
import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible

import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationDelegate(
    themedContent: ThemedContent,
    repository: NavigationConfigRepository,
    private val graphCreatorFactory: GraphCreator.Factory,
    private val bottomNavigationView: BottomNavigationView,
    val sectionsTabTitleExperiment: SectionsTabTitleExperiment
) {
    /**
     * Read once at construction; the menu and the graph creators both use this same list.
     */
    private val graphDescriptions: List<GraphDescription> =
        repository.get().graphDescriptions

    /**
     * Holds the shared dependencies, so callers supply only the view they inflated.
     */
    class Factory(
        private val themedContent: ThemedContent,
        private val repository: NavigationConfigRepository,
        private val graphCreatorFactory: GraphCreator.Factory,
        private val sectionsTabTitleExperiment: SectionsTabTitleExperiment
    ) {
        fun create(bottomNavigationView: BottomNavigationView): BottomNavigationDelegate {
            return BottomNavigationDelegate(
                themedContent,
                repository,
                graphCreatorFactory,
                bottomNavigationView,
                sectionsTabTitleExperiment
            )
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. graphDescriptions is
     * declared above this block, so it is already set; moving it below would hand setUpUi a null
     * list.
     */
    init {
        setUpUi(
            bottomNavigationView,
            themedContent,
            graphDescriptions,
            sectionsTabTitleExperiment
        )
    }

    fun setUpNavigation(
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent,
        onItemReselectedWithNoPop: () -> Unit,
        isRestoredState: Boolean
    ): LiveData<NavController> {
        val graphCreators = graphDescriptions.map {
            // If the factory returns null for any description, requireNotNull throws
            // IllegalArgumentException and navigation setup fails entirely.
            requireNotNull(graphCreatorFactory.create(it))
        }
        return bottomNavigationView.setupWithNavController(
            graphCreators,
            fragmentManager,
            containerId,
            intent,
            onItemReselectedWithNoPop,
            isRestoredState,
            sectionsTabTitleExperiment
        )
    }

    /**
     * The id must be one of the description ids that setUpUi used as menu item ids.
     */
    fun selectItem(id: Int) {
        bottomNavigationView.selectedItemId = id
    }

    fun show() {
        // Visibility is handled by the visible and gone helpers; the menu and the navigation
        // wiring are left untouched.
        bottomNavigationView.visible()
    }

    fun hide() {
        bottomNavigationView.gone()
    }
}
