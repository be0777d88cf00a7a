/*
 * Checks that every definition in the root scope of the Koin graph, as the Application starts it,
 * can be built, with Heartbeat left out. Each definition is resolved by its primary type and
 * qualifier. A throw is recorded with the innermost cause in its chain, so one assertion reports
 * every broken definition at once.
 */
package ca.cyletra.android.sports

import ca.cyletra.android.player.events.Heartbeat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.AndroidKeyStoreStandIn

/** The Koin graph the Application starts (SportsKoinStarter): every definition of every module resolves. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @Before fun setUp() = AndroidKeyStoreStandIn.install()

    /**
     * stopKoin clears GlobalContext, so the next test's Application can start Koin again instead
     * of finding it already running.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * scopeRegistry and _scopeDefinition are Koin internals, so reading them needs this opt-in.
     */
    @OptIn(KoinInternal::class)
    @Test
    fun everyDefinitionResolves() {
        val root = GlobalContext.get().scopeRegistry.rootScope
        // a Heartbeat is built only while a media item plays (its callbacks read the playing item)
        val definitions = root._scopeDefinition.definitions.filter { it.primaryType != Heartbeat::class }
        // Keeps the check from passing on an empty or wrongly filtered scope: 100 definitions or
        // fewer fails.
        assertTrue(definitions.size > 100)
        val failures = definitions.mapNotNull { definition ->
            runCatching<Any?> { root.get(definition.primaryType.java, definition.qualifier, null) }
                .exceptionOrNull()?.let { "$definition: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // Passes only when nothing failed; otherwise the assertion message lists each failing
        // definition on its own line.
        assertEquals("", failures.joinToString("\n"))
    }
}
