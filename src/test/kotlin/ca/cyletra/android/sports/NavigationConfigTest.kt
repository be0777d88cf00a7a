/*
 * Checks that NavigationConfigRepository, whose fetch reaches no server because no StandInServer
 * is started here, still answers get() with the bundled config. That config has five tabs of the
 * listed screen types with ids 0 to 4, in order.
 */
package ca.cyletra.android.sports

import ca.cyletra.android.navigation.NavigationConfigRepository
import ca.cyletra.android.navigation.ScreenType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationConfigTest {
    /**
     * Stops the Koin graph the Application started, so the next test can start its own.
     */
    @After fun tearDown() { stopKoin() }

    @Test
    fun anUnreachableNavigationConfigFallsBackToTheBundledOne() {
        // Taken from the global graph the Application started, so this is the app's own wiring.
        val repository = GlobalContext.get().get<NavigationConfigRepository>()
        runBlocking { repository.fetchAndPersist() } // no server answers: the failure is only logged
        val tabs = repository.get().graphDescriptions
        assertEquals(listOf(ScreenType.SingleLayout, ScreenType.Sections, ScreenType.Schedule, ScreenType.MyFeed, ScreenType.WebView), tabs.map { it.type })
        assertEquals(listOf(0, 1, 2, 3, 4), tabs.map { it.id })
    }
}
