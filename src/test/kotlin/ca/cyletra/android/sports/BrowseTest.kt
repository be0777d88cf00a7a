/*
 * Walks the main screen's tabs through the Screens helpers, against a StandInServer on the
 * url_base_cbc port, and checks lineups, sections, buckets, a web view and My Feed against the
 * titles the server serves. Most tests start MainActivity2 with startMain, pick a tab and tap a
 * section row by its text. awaitShown then waits for the fragment of the expected class. The
 * await-based helpers poll, so a test fails only once its wait runs out. awaitTitles reads
 * LineupItem titles from the lineup's ListAdapter rather than from views, so items that are not on
 * screen count too. The two tests that stop the server start a new one on the same port before
 * they end.
 */
package ca.cyletra.android.sports

import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.lineup.LineupFragment2
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.sections.SectionItem
import ca.cyletra.android.sections.SectionItemDao
import ca.cyletra.android.sections.SectionsFragment
import ca.cyletra.android.sections.SectionsViewModel
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.sports.managemyfeed.ManageMyFeedActivity
import ca.cyletra.android.sports.myfeed.EmptyMyFeedFragment
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.sports.Screens.await
import ca.cyletra.android.sports.Screens.awaitRow
import ca.cyletra.android.sports.Screens.awaitShown
import ca.cyletra.android.sports.Screens.click
import ca.cyletra.android.sports.Screens.findAll
import ca.cyletra.android.sports.Screens.idle
import ca.cyletra.android.sports.Screens.selectTab
import ca.cyletra.android.sports.Screens.shown
import ca.cyletra.android.sports.Screens.startMain
import ca.cyletra.android.sports.Screens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI

/** The main screen's tabs lead to lineups, sections, buckets, the web-view tab and My Feed, served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    companion object {
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Bound to the port of url_base_cbc, so the app's base-URL requests reach it.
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
        // the hockey items of items.json, newest first (other items-*.json files may add more to the category)
        val served = listOf("Harbour City Gulls edge Ridgeview in overtime", "Goaltender Mara Lindqvist signs three-year extension", "Photos: the Gulls' overtime win")
        // The filter keeps only the served titles, in lineup order, so extra items do not break
        // the check, but a wrong order does.
        assertEquals(served, awaitTitles(lineup, 3).filter { it in served })
        // a tap on a story goes to the story screen
        val list = findAll(lineup.requireView(), RecyclerView::class.java).first()
        // Takes the first LineupItem in the adapter's list, skipping rows of other types. Its
        // holder is null if that position is not laid out, and the !! then fails.
        val first = (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.indexOfFirst { it is LineupItem }
        click(list.findViewHolderForAdapterPosition(first)!!.itemView)
        // The tap starts StoryActivity, which shows up as the next intent the main activity
        // started.
        assertEquals(StoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMultiLayoutSectionShowsItsBuckets() {
        val main = startMain()
        selectTab(main, "Sports")
        click(awaitRow(awaitShown(main, "SectionsFragment"), "Top Stories"))
        val bucket = awaitShown(main, "BucketFragment")
        // the buckets of the remote bucket file under their titles, filled from the GraphQL lineups
        await("the first bucket's items") { texts(bucket.requireView()).takeIf { it.contains("Harbour City Gulls edge Ridgeview in overtime") } }
        val list = findAll(bucket.requireView(), RecyclerView::class.java).first()
        val titles = mutableListOf<String>()
        // Each pass collects the titles of the visible super_titles rows, keeping the order they
        // were first seen and skipping repeats, then scrolls a third of the list's height. It
        // stops once Hockey and Soccer have both been seen.
        await("the bucket titles") {
            findAll(list, View::class.java).filter { it.id == ca.cyletra.android.R.id.super_titles }
                .flatMap { texts(it.findViewById(ca.cyletra.android.R.id.title)) }.forEach { if (it !in titles) titles += it }
            list.scrollBy(0, list.height / 3)
            titles.takeIf { it.containsAll(listOf("Hockey", "Soccer")) }
        }
        // take(2) checks that Hockey and Soccer were the first two bucket titles met, in that
        // order.
        assertEquals(listOf("Hockey", "Soccer"), titles.take(2))
    }

    @Test
    fun theWebViewTabLoadsTheUrlOfTheNavigationConfig() {
        val main = startMain()
        selectTab(main, "Scores")
        val web = awaitShown(main, "WebViewFragment")
        // Reads lastLoadedUrl from the shadow of the first WebView; await retries until a URL has
        // been loaded.
        val url = await("a loaded url") { findAll(web.requireView(), WebView::class.java).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }
        // resolve with a path starting with / keeps the scheme, host and port of url_base_cbc and
        // replaces its path.
        assertEquals(URI(app.getString(R.string.url_base_cbc)).resolve("/web/scores").toString(), url)
    }

    @Test
    fun manageMyFeedSavesAChoiceAndMyFeedThenListsOnlyThoseCategories() {
        // An empty set of chosen categories makes My Feed show its empty state.
        CbcSharedPreferences.getInstance(app).putSelectedCategoryIds(mutableSetOf())
        val main = startMain()
        selectTab(main, "My Feed")
        val myFeed = awaitShown(main, "MyFeedFragment")
        // Waits until the EmptyMyFeedFragment has a view before its button is clicked.
        val empty = await("the empty My Feed") { myFeed.childFragmentManager.fragments.firstOrNull { it is EmptyMyFeedFragment && it.view != null } }
        click(empty.requireView().findViewById(R.id.btnEditRegion))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ManageMyFeedActivity::class.java.name, next.component!!.className)

        // Robolectric only records the started intent, so that intent is built into its own
        // activity here.
        val manage = Robolectric.buildActivity(ManageMyFeedActivity::class.java, next).setup().get()
        val soccer = await("the Soccer row") { findAll(manage.window.decorView, TextView::class.java).firstOrNull { it.text == "Soccer" } }
        // The row is the Soccer label's parent. Clicking it saves the choice at once, and the
        // saved set must be exactly {"3"}.
        click(soccer.parent as View)
        assertEquals(setOf("3"), CbcSharedPreferences.getInstance(app).selectedCategoryIds)

        // The My Feed fragment of the first activity must now hold a LineupFragment2 with a view
        // that lists only the chosen category's items.
        val lineup = await("the My Feed lineup") { myFeed.childFragmentManager.fragments.firstOrNull { it is LineupFragment2 && it.view != null } }
        assertEquals(
            listOf("Northfield FC clinch a spot in the league final", "Highlights: Northfield FC 2, Eastbay United 0", "Teenage striker named player of the month"),
            awaitTitles(lineup, 3)
        )
    }

    @Test
    fun aLineupWhoseRequestFailsShowsTheItemsItCached() {
        // The first start loads at least three titles from the server.
        val served = awaitTitles(awaitShown(startMain(), "LineupFragment2"), 3)
        server.stop()
        val again = startMain()
        // With the server stopped, a new main screen must show the same titles, as many as before,
        // so they come from the cache.
        assertEquals(served, awaitTitles(awaitShown(again, "LineupFragment2"), served.size))
        // A new server on the same port replaces the stopped one in the field that tearDown stops.
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    @Test
    fun aSubNavigationRowOpensItsPagerWithItsTabs() {
        val main = startMain()
        selectTab(main, "Sports")
        click(awaitRow(awaitShown(main, "SectionsFragment"), "Hockey Zone"))
        val pager = awaitShown(main, "NavigationPagerFragment")
        // Both sub-tab titles must be shown before the pager's first LineupFragment2 is looked up.
        await("the sub-tab titles") { texts(pager.requireView()).takeIf { it.containsAll(listOf("Latest", "Top")) } }
        val lineup = await("the first sub-tab's lineup") { pager.childFragmentManager.fragments.firstOrNull { it is LineupFragment2 && it.view != null } }
        assertEquals("Harbour City Gulls edge Ridgeview in overtime", awaitTitles(lineup, 3).first())
    }

    @Test
    fun theBucketTabBuildsAdWebViewNewsletterPromptAndGracenoteBuckets() {
        val main = startMain()
        val list = topStoriesBuckets(main)
        val built = mutableSetOf<String>()
        val shown = mutableSetOf<String>()
        // Each pass records the simple class name of every attached view holder and all visible
        // texts, then scrolls a third of the list's height. It stops once all five holder kinds
        // have been built.
        await("the new bucket kinds") {
            (0 until list.childCount).forEach { built += list.getChildViewHolder(list.getChildAt(it)).javaClass.simpleName }
            shown += texts(list)
            list.scrollBy(0, list.height / 3)
            built.takeIf { it.containsAll(listOf("AdViewHolder", "WebViewViewHolder", "NewsletterViewHolder", "UnconfiguredPromptViewHolder", "GracenoteViewHolder")) }
        }
        // the newsletter is fetched from the subscription service; the prompt (no sports chosen yet) leads to Manage My Feed
        assertTrue(shown.toString(), shown.containsAll(listOf("Pick your sports", "The week in hockey, every Friday.")))
        // The prompt's Choose button must start ManageMyFeedActivity.
        click(findAll(list, TextView::class.java).first { it.text == "Choose" })
        assertEquals(ManageMyFeedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNewsletterBucketSubscribesAnAddressWithALongTopLevelDomain() {
        val list = topStoriesBuckets(startMain())
        // Scrolls a third of the list's height per pass until an EditText is laid out; the first
        // one found is taken as the newsletter's address field.
        val email = await("the newsletter") {
            findAll(list, EditText::class.java).firstOrNull().also { if (it == null) list.scrollBy(0, list.height / 3) }
        }
        // The address's top-level domain has six letters.
        email.setText("fan@example.online")
        click(findAll(list, TextView::class.java).first { it.id == R.id.subscribeButton })
        // The wait succeeds once any shown text starts with "You are subscribed to".
        await("the subscription") { texts(list).firstOrNull { it.startsWith("You are subscribed to") } }
    }

    @Test
    fun aNestedSectionsLineupReloadsOnPullAndLoadsItsNextPageOnScroll() {
        val main = startMain()
        selectTab(main, "Sports")
        val sections = awaitShown(main, "SectionsFragment")
        click(awaitRow(sections, "More sports"))
        // The nested screen is another SectionsFragment; the identity check skips the first one,
        // which may still be the shown fragment.
        val nested = await("the nested sections") { shown(main)?.takeIf { it !== sections && it is SectionsFragment && it.view != null } }
        val row = awaitRow(nested, "All sports")
        server.stop() // the first load fails
        click(row)
        val lineup = awaitShown(main, "LineupFragment2")
        idle(2)
        val list = findAll(lineup.requireView(), RecyclerView::class.java).first()
        // The failed load leaves the adapter with no items at all.
        assertEquals(0, list.adapter!!.itemCount)

        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
        val swipe = findAll(lineup.requireView(), SwipeRefreshLayout::class.java).first()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        awaitTitles(lineup, 1) // the pull loaded the first page (pageSize 3)
        // Scrolling to the last item binds it, and that binding loads the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitTitles(lineup, 4) // binding near the end loaded the next page
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val titles = awaitTitles(lineup, 7) // and then the third, none lost to a second request
        // Every title appears once, so no page was added twice.
        assertEquals(titles.distinct(), titles)
    }

    @Test
    fun anAppConfigContextCardLeadsFromItsLineupToTheScreenItNames() {
        val main = startMain()
        selectTab(main, "Sports")
        click(awaitRow(awaitShown(main, "SectionsFragment"), "Basketball"))
        val lineup = awaitShown(main, "LineupFragment2")
        val card = awaitRow(lineup, "Never miss a Herons game")
        // The card's primary button must lead to the ScheduleFragment, which awaitShown then waits
        // for.
        card.findViewById<View>(ca.cyletra.android.R.id.primaryBtnContainer).performClick()
        idle(1)
        awaitShown(main, "ScheduleFragment")
    }

    @Test
    fun aSectionListHoldingAnItemOfAnUnknownTypeEndsInAnError() {
        // a set the server doesn't serve, so its cached items are read: one of a type the app doesn't know
        val tracking = Tracking.Builder("sports", "index").build()
        val item = SectionItem(title = "Carousel", subtitle = null, toolbarTitle = null, itemId = null, subTabs = null, set = "unknown.json", type = "Carousel",
            filename = null, screenName = null, image = null, featureName = null, tracking = tracking, backgroundHeader = null, aggregateRequest = null)
        // Replaces the cached items of set unknown.json with this single item, on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<SectionItemDao>().replaceSectionItems("unknown.json", listOf(item)) }
        // The view model comes from its Koin factory and then from that factory's create, with no
        // fragment involved.
        val sections = GlobalContext.get().get<SectionsViewModel.Factory>().create("unknown.json", FeatureName("sections"), tracking)
            .create(SectionsViewModel::class.java)
        // Waits until error() holds true; loading() must then be false, so the error also ends the
        // load.
        await("the error") { sections.error().value.takeIf { it } }
        assertEquals(false, sections.loading().value)
    }

    // ---- helpers

    /** The bucket list of the Sports tab's Top Stories. */
    private fun topStoriesBuckets(main: MainActivity2): RecyclerView {
        selectTab(main, "Sports")
        click(awaitRow(awaitShown(main, "SectionsFragment"), "Top Stories"))
        return findAll(awaitShown(main, "BucketFragment").requireView(), RecyclerView::class.java).first()
    }

    /**
     * Polls until the lineup's adapter holds at least count LineupItems, then returns all their
     * titles in adapter order, so a caller may get more than count. For example,
     * awaitTitles(lineup, 3) can return seven titles.
     */
    private fun awaitTitles(lineup: Fragment, count: Int): List<String> = await("$count lineup items") {
        val list = findAll(lineup.requireView(), RecyclerView::class.java).first()
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        adapter.currentList.filterIsInstance<LineupItem>().map { it.aggregateItem.title }.takeIf { it.size >= count }
    }
}
