/*
 * Covers saved stories under Robolectric against a local StandInServer. It checks legacy saved
 * rows inserted through the lineup content provider and migrated at start-up. It checks saving
 * from a lineup card and from the story screen's app bar, the Saved list's newest-first order, and
 * selection-mode delete and the empty state. It also checks that a story returning OK leads to
 * Saved. Results are read from the Saved list's ListAdapter rather than its drawn views, and
 * screens are found with the shared await, findAll, idle and texts helpers. The app's Room
 * database is static and outlives each test, so setUp empties it before every test.
 */
package ca.cyletra.android.saved

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.lineup.LineupItem
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.ui.StoryActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.data.contract.LineupContract
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.sports.R
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.sports.Screens.await
import ca.cyletra.android.sports.Screens.findAll
import ca.cyletra.android.sports.Screens.idle
import ca.cyletra.android.sports.Screens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI

/** Saving from a lineup, the Saved list and its selection mode, and the start-up migration of legacy saved rows. */
@RunWith(RobolectricTestRunner::class)
class SavedTest {
    companion object {
        /**
         * Set when the class loads, so exceptions on background threads are printed to the test
         * output.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The server listens on the port of the app's base URL, so the app's requests reach it.
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
        // the app keeps its Room database in a static field, which outlives a test in this class loader
        Thread { CbcDatabase.getInstance().clearAllTables() }.apply { start(); join() }
    }

    @After fun tearDown() {
        server.stop()
        // stopKoin lets the next test's Application start Koin again.
        stopKoin()
    }

    @Test
    fun legacySavedRowsAreMigratedAtStartUp() {
        listOf("1.1000001" to "Older legacy story", "1.1000002" to "Newer legacy story").forEach { (id, title) ->
            app.contentResolver.insert(LineupContract.Lineup.CONTENT_URI, ContentValues().apply {
                // Each row uses the legacy column layout: data1 is saved, data3 and data6 hold the
                // id, data7 holds the title, and offline is 1.
                put("data1", "saved"); put("data3", id); put("data4", "story"); put("data5", "Polopoly")
                put("data6", id); put("data7", title); put("offline", 1)
            })
        }
        // a first start on a device that still holds the legacy rows
        CbcSharedPreferences.getInstance(app).putBoolean("key_has_migrated_saved_content", false)
        // Koin is stopped and onCreate run again, so start-up runs a second time with the migrated
        // flag false and picks up the legacy rows.
        stopKoin()
        app.onCreate()
        idle(3)

        val activity = Robolectric.buildActivity(SavedActivity::class.java, Intent(app, SavedActivity::class.java)).setup().get()
        val saved = await("the Saved screen") { activity.supportFragmentManager.fragments.firstOrNull { it is SavedFragment && it.view != null } }
        // The titles are compared as a set, so the order of the migrated rows is not checked here.
        assertEquals(setOf("Older legacy story", "Newer legacy story"), await("two saved items") { savedTitles(saved).takeIf { it.size == 2 } }.toSet())
    }

    @Test
    fun aStorySavedFromACardAndOneFromItsScreenAreListedNewestFirstEditRemovesOneAndTheStoryScreenUnsavesTheOther() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        idle(2)
        val lineup = await("the home lineup") { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.view != null } }
        // Waits until at least two laid-out cards have a save button, so rows[0] and rows[1] below
        // exist.
        val list = await("two lineup cards with a save button") { findAll(lineup.requireView(), RecyclerView::class.java).first().takeIf { l ->
            (0 until l.childCount).count { l.getChildAt(it).findViewById<View>(ca.cyletra.android.R.id.save) != null } >= 2 } }
        // Titles are read from the adapter's current list and then picked by each row's adapter
        // position.
        val titles = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<LineupItem>().map { it.aggregateItem.title }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(ca.cyletra.android.R.id.save) != null }
        val first = titles[list.getChildAdapterPosition(rows[0])]
        val second = titles[list.getChildAdapterPosition(rows[1])]
        // The first card is saved straight from its save button.
        rows[0].findViewById<View>(ca.cyletra.android.R.id.save).performClick(); idle(2)

        // the second story opened from its card and saved from its screen's app bar, which then shows it saved
        generateSequence(findAll(rows[1], TextView::class.java).first { it.text.toString() == second } as View) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        // The story activity is built from the Intent the main activity started.
        val story = Robolectric.buildActivity(StoryActivity::class.java, await("the story screen") { shadowOf(main).nextStartedActivity }).setup().get()
        await("the story") { texts(story.window.decorView).takeIf { second in it } }
        appBarAction(story, ca.cyletra.android.R.string.save_doubletap).performClick()
        // This second lookup waits for the save action to turn into unsave, which shows the story
        // is saved.
        appBarAction(story, ca.cyletra.android.R.string.unsave_doubletap)

        val saved = openSavedFromTheDrawer(main)
        // Newest first: the story saved second is listed first.
        assertEquals(listOf(second, first), await("two saved items") { savedTitles(saved).takeIf { it.size == 2 } })

        // selection mode: the app bar's Edit, a tap on the older item, then delete
        appBarAction(saved.requireActivity(), ca.cyletra.android.R.string.edit_saved_articles).performClick()
        idle(1)
        val savedList = findAll(saved.requireView(), RecyclerView::class.java).first()
        (0 until savedList.childCount).map { savedList.getChildAt(it) }.first { row -> texts(row).contains(first) }
            .let { row -> findAll(row, View::class.java).first { it.hasOnClickListeners() }.performClick() }
        idle(1)
        appBarAction(saved.requireActivity(), ca.cyletra.android.R.string.delete_saved_articles).performClick()
        assertEquals(listOf(second), await("one saved item") { savedTitles(saved).takeIf { it.size == 1 } })

        // unsaving from the story screen drops the other
        appBarAction(story, ca.cyletra.android.R.string.unsave_doubletap).performClick()
        await("no saved item") { savedTitles(saved).takeIf { it.isEmpty() } }
    }

    @Test
    fun theSavedScreenWithNothingSavedShowsTheEmptyState() {
        val activity = Robolectric.buildActivity(SavedActivity::class.java, Intent(app, SavedActivity::class.java)).setup().get()
        val saved = await("the Saved screen") { activity.supportFragmentManager.fragments.firstOrNull { it is SavedFragment && it.view != null } }
        val header = await("the header") { findAll(saved.requireView(), RecyclerView::class.java).first().getChildAt(0) }
        // Only the text before the first format specifier is compared, because the formatted value
        // is filled in after it.
        val noItems = app.getString(ca.cyletra.android.R.string.saved_subheader_no_items).substringBefore("%")
        // The header's texts are passed as the failure message, so a failing run shows what was
        // actually there.
        assertTrue(texts(header).toString(), texts(header).any { it.startsWith(noItems) })
    }

    @Test
    fun aStoryOpenedForResultThatReturnsOkLeadsToSaved() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        idle(2)
        // the navigator opens a story for result 1; the served navigation has no Saved tab, so Saved opens as its own screen
        val story = Intent(app, ca.cyletra.android.ui.StoryActivity::class.java)
        main.startActivityForResult(story, 1)
        // This takes the story intent off the queue, so the later read returns only what the
        // result itself started.
        shadowOf(main).nextStartedActivity
        // The result goes back with request code 1, the same code the story was started with.
        shadowOf(main).receiveResult(story, android.app.Activity.RESULT_OK, null)
        idle(1)
        assertEquals(SavedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    private fun openSavedFromTheDrawer(main: MainActivity2): Fragment {
        // The drawer's Saved entry must start SavedActivity, and that intent is then used to build
        // the screen.
        main.findViewById<View>(ca.cyletra.android.R.id.savedArticlesContainer).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SavedActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(SavedActivity::class.java, next).setup().get()
        return await("the Saved screen") { activity.supportFragmentManager.fragments.firstOrNull { it is SavedFragment && it.view != null } }
    }

    /** The shown action of the screen's app bar (or action mode) that [description] names. */
    private fun appBarAction(activity: android.app.Activity, description: Int): View = await("the action ${app.getString(description)}") {
        // Matches only shown views by content description, so hidden copies of an action are
        // skipped.
        findAll(activity.window.decorView, View::class.java).firstOrNull { it.isShown && it.contentDescription == app.getString(description) } }

    private fun savedTitles(saved: Fragment): List<String> {
        // Reads the adapter's current list, keeping only selectable saved items, rather than the
        // laid-out rows.
        val list = findAll(saved.requireView(), RecyclerView::class.java).first()
        return (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<SelectableSavedItem>().map { it.savedItem.title }
    }
}
