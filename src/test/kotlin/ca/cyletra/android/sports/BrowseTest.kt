package ca.cyletra.android.sports

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.bucket.navigation.SubNavigationNavDetails
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.navigation.GraphDescription
import ca.cyletra.android.navigation.ScreenType
import ca.cyletra.android.sections.NestedItem
import ca.cyletra.android.sections.navigation.NestedSectionsNavDetails
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.sports.managemyfeed.ManageMyFeedActivity
import ca.cyletra.android.sports.myfeed.EmptyMyFeedFragment
import ca.cyletra.android.utils.CbcSharedPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.util.concurrent.TimeUnit

/** J5, J6: the main screen's tabs lead to lineups, sections, buckets, the web-view tab and My Feed, served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    companion object {
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: StandInServer
    private val tracking = Tracking("sports", "index", "hockey", "", "", "")

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun aSectionOpensTheLineupOfItsCategoryWithTheServedItemsInOrder() {
        val main = startMain()
        selectTab(main, "Sports")
        val sections = awaitShown(main, "SectionsFragment")
        click(awaitRow(sections, "Hockey"))
        val lineup = awaitShown(main, "LineupFragment2")
        assertEquals(
            listOf("Harbour City Gulls edge Ridgeview in overtime", "Goaltender Mara Lindqvist signs three-year extension", "Photos: the Gulls' overtime win"),
            awaitTitles(lineup, 3)
        )
        // a tap on a story goes to the story screen
        val list = findAll(lineup.requireView(), RecyclerView::class.java).first()
        val first = (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.indexOfFirst { it is LineupItem }
        click(list.findViewHolderForAdapterPosition(first)!!.itemView)
        assertEquals(StoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMultiLayoutSectionShowsItsBuckets() {
        val main = startMain()
        selectTab(main, "Sports")
        click(awaitRow(awaitShown(main, "SectionsFragment"), "Top Stories"))
        val bucket = awaitShown(main, "BucketFragment")
        // the buckets of the remote bucket file, filled from the GraphQL lineups
        val texts = await("the buckets") { texts(bucket.requireView()).takeIf { it.containsAll(listOf("Hockey", "Harbour City Gulls edge Ridgeview in overtime", "Soccer")) } }
        assertTrue(texts.toString(), texts.indexOf("Hockey") < texts.indexOf("Soccer"))
    }

    @Test
    fun aNestedSectionOpensAsASectionsScreenOfItsFile() {
        val main = startMain()
        // what SectionsFragment hands on when a Nested row is tapped (the served sections file has no such row)
        main.handleNavDetails(NestedSectionsNavDetails(NestedItem("More sports", null, tracking, "sections/sports.json", FeatureName("more"), "More sports")))
        val nested = awaitShown(main, "SectionsFragment")
        click(awaitRow(nested, "Soccer"))
        assertEquals("Northfield FC clinch a spot in the league final", awaitTitles(awaitShown(main, "LineupFragment2"), 3).first())
    }

    @Test
    fun aSubNavigationPagerShowsItsSubTabs() {
        val main = startMain()
        fun args(title: String, request: AggregateRequest?, file: String?) =
            GraphDescription.Arguments(title, request, file, file?.let { "top-stories" }, null, title.lowercase(), tracking, null, null, null, null)
        // what SectionsFragment hands on when a SubNavigation row is tapped (the served sections file has no such row);
        // parsed sub-tabs come as an ArrayList, which the pager's arguments read back
        main.handleNavDetails(SubNavigationNavDetails("Hockey", null, null, arrayListOf(
            GraphDescription.SubTabs(ScreenType.SingleLayout, "Latest", args("Latest", AggregateRequest(lineupSlug = "sports-hockey", pageSize = 20), null)),
            GraphDescription.SubTabs(ScreenType.MultiLayout, "Top", args("Top", null, "buckets/top.json"))
        ), tracking, FeatureName("hockey"), null, null))
        val pager = awaitShown(main, "NavigationPagerFragment")
        await("the sub-tab titles") { texts(pager.requireView()).takeIf { it.containsAll(listOf("Latest", "Top")) } }
        val lineup = await("the first sub-tab's lineup") { pager.childFragmentManager.fragments.firstOrNull { it is LineupFragment2 && it.view != null } }
        assertEquals("Harbour City Gulls edge Ridgeview in overtime", awaitTitles(lineup, 3).first())
    }

    @Test
    fun theWebViewTabLoadsTheUrlOfTheNavigationConfig() {
        val main = startMain()
        selectTab(main, "Scores")
        val web = awaitShown(main, "WebViewFragment")
        val url = await("a loaded url") { findAll(web.requireView(), WebView::class.java).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals(URI(app.getString(R.string.url_base_cbc)).resolve("/web/scores").toString(), url)
    }

    @Test
    fun manageMyFeedSavesAChoiceAndMyFeedThenListsOnlyThoseCategories() {
        CbcSharedPreferences.getInstance(app).putSelectedCategoryIds(mutableSetOf())
        val main = startMain()
        selectTab(main, "My Feed")
        val myFeed = awaitShown(main, "MyFeedFragment")
        val empty = await("the empty My Feed") { myFeed.childFragmentManager.fragments.firstOrNull { it is EmptyMyFeedFragment && it.view != null } }
        click(empty.requireView().findViewById(R.id.btnEditRegion))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ManageMyFeedActivity::class.java.name, next.component!!.className)

        val manage = Robolectric.buildActivity(ManageMyFeedActivity::class.java, next).setup().get()
        val soccer = await("the Soccer row") { findAll(manage.window.decorView, TextView::class.java).firstOrNull { it.text == "Soccer" } }
        click(soccer.parent as View)
        assertEquals(setOf("3"), CbcSharedPreferences.getInstance(app).selectedCategoryIds)

        val lineup = await("the My Feed lineup") { myFeed.childFragmentManager.fragments.firstOrNull { it is LineupFragment2 && it.view != null } }
        assertEquals(
            listOf("Northfield FC clinch a spot in the league final", "Highlights: Northfield FC 2, Eastbay United 0", "Teenage striker named player of the month"),
            awaitTitles(lineup, 3)
        )
    }

    @Test
    fun aLineupWhoseRequestFailsShowsTheItemsItCached() {
        val served = awaitTitles(awaitShown(startMain(), "LineupFragment2"), 3)
        server.stop()
        val again = startMain()
        assertEquals(served, awaitTitles(awaitShown(again, "LineupFragment2"), served.size))
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    // ---- helpers

    private fun startMain(): MainActivity2 {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        idle(2)
        return main
    }

    private fun selectTab(main: MainActivity2, title: String) {
        val nav = main.findViewById<BottomNavigationView>(ca.cyletra.android.R.id.bottomNavigationView)
        nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == title }.itemId
        idle(1)
    }

    private fun shown(main: MainActivity2): Fragment? =
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private fun awaitShown(main: MainActivity2, name: String): Fragment =
        await(name) { shown(main)?.takeIf { it.javaClass.simpleName == name && it.view != null } }

    private fun awaitRow(fragment: Fragment, text: String): View = await("a row $text") {
        val list = findAll(fragment.requireView(), RecyclerView::class.java).first()
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).contains(text) }
            ?: null.also { list.scrollBy(0, list.height / 3) } // rows below the screen come into view
    }

    private fun awaitTitles(lineup: Fragment, count: Int): List<String> = await("$count lineup items") {
        val list = findAll(lineup.requireView(), RecyclerView::class.java).first()
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        adapter.currentList.filterIsInstance<LineupItem>().map { it.aggregateItem.title }.takeIf { it.size >= count }
    }

    private fun click(view: View) {
        findAll(view, View::class.java).first { it.hasOnClickListeners() }.performClick()
        idle(1)
    }

    private fun texts(root: View): List<String> = findAll(root, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    private fun <T : View> findAll(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found += type.cast(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    private fun <T : Any> await(what: String, probe: () -> T?): T {
        repeat(60) {
            runCatching(probe).getOrNull()?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }

    private fun idle(seconds: Int) {
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }
}
