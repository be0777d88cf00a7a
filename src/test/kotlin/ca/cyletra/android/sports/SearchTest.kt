/*
 * Tests how MainActivity2 handles an ACTION_SEARCH intent and what RecentSuggestionsProvider keeps
 * afterwards. setUp starts StandInServer on the port of url_base_cbc and a set-up MainActivity2.
 * search delivers each query through newIntent and idles four seconds, and results are read from
 * the fragment the current tab shows. Plain text gives a LineupFragment2 in search mode, a query
 * in the form of an id opens that id's lineup, and a "url//" prefix starts WebViewActivity with
 * the rest of the query.
 */
package ca.cyletra.android.sports

import android.app.Application
import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.data.provider.RecentSuggestionsProvider
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.util.concurrent.TimeUnit

/** The toolbar's search (ACTION_SEARCH to MainActivity2) through the search handlers, and its recent suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        /**
         * Set once when the class loads. It prints exceptions from the app's background threads
         * instead of letting them end the JVM silently.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    /**
     * A getter, so each test reads the Application Robolectric created for that test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<MainActivity2>

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
        controller = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup()
        idle(4)
    }

    @After fun tearDown() {
        stopKoin()
        // If setUp threw before server was assigned, the guard keeps tearDown from throwing
        // UninitializedPropertyAccessException, which would hide the first failure.
        if (::server.isInitialized) server.stop()
    }

    @Test
    fun aTextQueryListsTheStandInsMatchingItems() {
        search("Herons")
        val results = shownFragment()
        assertTrue(results is LineupFragment2)
        assertTrue(results.requireArguments().getBoolean("search_mode_enabled"))
        // Only text inside the results list counts, not the toolbar or the search field.
        val shown = texts(results.requireView().findViewById<RecyclerView>(ca.cyletra.android.R.id.recyclerView))
        assertTrue(shown.toString(), "Lakeshore Herons win fifth straight" in shown)
        assertTrue(shown.toString(), "How coach Dana Whitfield rebuilt the Herons' bench" in shown)
        // Items that don't match the query must be absent. The list itself is the failure message,
        // so a failure shows everything that was listed.
        assertTrue(shown.toString(), shown.none { it.startsWith("Harbour City Gulls") || it.startsWith("Northfield FC clinch") })
    }

    @Test
    fun anIdQueryOpensThatIdsLineup() {
        search("1.7000103")
        val lineup = shownFragment()
        assertTrue(lineup is LineupFragment2)
        // The lineup's AggregateRequest carries the query as its sourceId, showing the query was
        // taken as an id and not as text.
        assertEquals("1.7000103", lineup.requireArguments().getParcelable<AggregateRequest>("aggregate_request")!!.sourceId)
        val shown = texts(lineup.requireView().findViewById<RecyclerView>(ca.cyletra.android.R.id.recyclerView))
        assertTrue(shown.toString(), "Northfield FC clinch a spot in the league final" in shown)
        assertTrue(shown.toString(), shown.none { it.startsWith("Lakeshore Herons") })
    }

    @Test
    fun aUrlQueryOpensTheWebScreen() {
        val url = "https://www.broadcaster.example/sports/scores"
        // The prefix is stripped: the started activity's webview_url extra holds the bare URL.
        search("url//$url")
        // The web screen is a separate activity, so it is read from the started intents and not
        // from the fragments.
        val web = shadowOf(controller.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(url, web.extras!!.getString("webview_url"))
    }

    @Test
    fun theSuggestionsHoldTheLastQueriesUpToTheLimit() {
        // Two more queries than LIMIT, so the two oldest must drop out. If LIMIT were 3, queries 1
        // to 5 are sent and 5, 4, 3 are expected.
        val queries = (1..RecentSuggestionsProvider.LIMIT + 2).map { "url//https://www.broadcaster.example/sports/$it" }
        queries.forEach { search(it); Thread.sleep(200) }
        val suggestions = Uri.parse("content://${RecentSuggestionsProvider.AUTHORITY}/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        // Rows are read until moveToNext returns false, and use closes the cursor.
        val offered = app.contentResolver.query(suggestions, null, null, arrayOf(""), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)) else null }.toList()
        }
        // Newest first, at most LIMIT entries.
        assertEquals(queries.reversed().take(RecentSuggestionsProvider.LIMIT), offered)
    }

    /** What the toolbar's SearchView sends on submit (Robolectric's SearchManager has no searchable info, so it can't send it here). */
    private fun search(query: String) {
        // newIntent hands the intent to the running MainActivity2 through onNewIntent; no new
        // activity is created.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
        idle(4)
    }

    /**
     * The tab host's child fragment manager holds the screen the tab shows; !! throws if either
     * level has none.
     */
    private fun shownFragment(): Fragment =
        controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Collects TextView text depth first whatever its visibility, unlike Screens.texts, which
     * keeps only shown views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle(seconds: Int) {
        // Four rounds per second of 250 ms looper time plus a 50 ms real sleep.
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }
}
