/*
 * Tests the home-screen widget with Robolectric's AppWidgetManager as host and StandInServer as
 * the source of categories and items. A category reaches a widget id in one of two ways: through
 * WidgetOnboardingActivity's spinner, or directly through WidgetDataSerializer.
 * CbcAppWidgetProvider and CbcRemoteViewsService then draw the widget and its rows from that
 * category. rowsOf asks the service's factory for rows the way a host would: off the main thread,
 * while the main looper keeps idling. Expected titles and ids come from querying the same server
 * endpoints, so the tests compare the app's rows with what was served instead of fixed strings.
 */
package ca.cyletra.android.appwidget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViewsService
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.Category
import ca.cyletra.android.R
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.ui.RouterActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowRemoteViewsAdapter
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The home-screen widget, with Robolectric's AppWidgetManager as its host and the stand-in as the aggregate API. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetTest.BoundLaterRemoteViewsAdapter::class])
class WidgetTest {
    companion object {
        /**
         * Set when the class loads, so exceptions on background threads are printed to the test
         * output.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    /**
     * A launcher binds a widget list's RemoteViewsService later, apart from updateAppWidget; Robolectric's adapter
     * makes the service inside it, and the service's onCreate updates the widgets again, without end. The rows are
     * asked of the service as the host would ask them (rowsOf).
     */
    @Implements(className = "android.widget.RemoteViewsAdapter", isInAndroidSdk = false)
    class BoundLaterRemoteViewsAdapter : ShadowRemoteViewsAdapter() {
        @Implementation override fun isDataReady() = false
    }

    /**
     * Getters, so each test reads its own Application, the widget host over it, and the serializer
     * from the Koin that this Application started.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val host get() = shadowOf(AppWidgetManager.getInstance(app))
    private val serializer get() = GlobalContext.get().get<WidgetDataSerializer>()
    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // the app's preferences object outlives each test's Application, and each test's host numbers its widgets
        // from 1: forget the categories an earlier test saved
        (1..4).forEach { CbcSharedPreferences.getInstance(app).removeKey("$it") }
        // The server listens on the port of the app's base URL, so the widget's requests reach it.
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        // The server is stopped before Koin, and stopKoin lets the next test's Application start
        // Koin again.
        server.stop()
        stopKoin()
    }

    @Test
    fun configuringTheWidgetSavesTheChosenCategory() {
        // The widget starts with the loading layout and keeps it until the provider's first update
        // replaces it.
        val widgetId = host.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_loading_light)
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The component is resolved through the package manager, so the manifest must register an
        // activity for the configure action or the next line fails.
        configure.component = configure.resolveActivity(app.packageManager)
        val activity = Robolectric.buildActivity(WidgetOnboardingActivity::class.java, configure).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        // The spinner turns visible only once the categories have loaded, so this waits up to 80
        // polls for it.
        await { spinner.visibility == View.VISIBLE }

        val names = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as Category).name }
        assertEquals(listOf("Headlines", "Hockey", "Soccer", "Basketball"), names)
        // Index 2 is Soccer in the order asserted just above.
        spinner.setSelection(2)
        activity.findViewById<View>(R.id.confirm).performClick()

        // The activity must finish with RESULT_OK and return the same widget id, and the chosen
        // category must be stored under that id.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertEquals("Soccer", serializer.getPersistedCategory(widgetId).name)

        // the host's next update broadcast reaches the manifest's provider, whose views now name the category
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        idle()
        assertEquals("Soccer", host.getViewFor(widgetId).findViewById<TextView>(R.id.category).text.toString())
    }

    @Test
    fun theRowsOfACategoryWithNoCuratedLineupAreItsServedItemsInOrder() {
        val widgetId = host.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_loading_light)
        // The category is stored directly, skipping the configure activity.
        serializer.putCategory(widgetId, uncurated("Hockey"))

        val rows = rowsOf(widgetId).map { it.findViewById<TextView>(R.id.title).text.toString() }

        // This is the query expected for Hockey with no lineup slug, read straight from the server
        // for comparison.
        val served = served("categoryIds=2&source=Polopoly").map { it["title"].asString }
        // This guards against an empty response making the equality below trivially true.
        assertTrue(served.isNotEmpty())
        assertEquals(served, rows)
    }

    @Test
    fun theRowsOfACuratedCategoryAreItsLineupsServedItemsInOrder() {
        val widgetId = host.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_loading_light)
        // The Hockey category is stored as served, so it keeps its lineup slug and the rows follow
        // that lineup.
        serializer.putCategory(widgetId, servedCategory("Hockey"))
        val rows = rowsOf(widgetId).map { it.findViewById<TextView>(R.id.title).text.toString() }
        // The curated category's rows are expected in the same order as the lineup query returns
        // them.
        val served = served("lineupSlug=sports-hockey&source=Polopoly").map { it["title"].asString }
        assertTrue(served.isNotEmpty())
        assertEquals(served, rows)
    }

    @Test
    fun aRowsTapOpensTheRouterWithThatItem() {
        val widgetId = host.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_loading_light)
        serializer.putCategory(widgetId, uncurated("Soccer"))
        val rows = rowsOf(widgetId)

        // the host shows the factory's rows in the widget's list and taps the second
        val list = host.getViewFor(widgetId).findViewById<ListView>(R.id.list_view)
        // This adapter hands back the rows already applied by rowsOf, so the host's list shows the
        // factory's own views and their click fill-ins.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = rows[position]
        }
        // Measuring and laying out at 1080 by 4000 creates the list's children. performItemClick
        // on position 1 then taps the second row through the list's item click listener.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.performItemClick(list.getChildAt(1), 1, 1)
        idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, opened.component!!.className)
        // The expected content id is the sourceId of the second item in Soccer's served items,
        // which is the row that was tapped.
        assertEquals(served("categoryIds=3&source=Polopoly")[1]["sourceId"].asString, opened.getStringExtra("key_content_id"))
        assertEquals("Soccer", opened.getStringExtra("widget_category_name"))
    }

    @Test
    fun withNoSavedCategoryTheAssetsDefaultIsShownAndTheLogoOpensTheApp() {
        val widgetId = host.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_loading_light)
        // No category was stored for this id, so the provider falls back to the default one, which
        // shows as Sports.
        val widget = host.getViewFor(widgetId)
        assertEquals("Sports", widget.findViewById<TextView>(R.id.category).text.toString())

        // The logo's click opens the app's main activity.
        widget.findViewById<View>(R.id.logo).performClick()
        idle()
        assertEquals(MainActivity2::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "night")
    fun atNightTheWidgetAndItsRowsUseTheDarkLayouts() {
        val widgetId = host.createWidget(CbcAppWidgetProvider::class.java, R.layout.widget_loading_light)
        // With the night qualifier, both the widget layout and the row layout resolve to their
        // dark variants.
        assertEquals(R.layout.widget_dark, GlobalContext.get().get<WidgetRemoteViewsCreator>().create(app, widgetId).layoutId)
        assertEquals(R.layout.widget_item_dark, GlobalContext.get().get<ThemedWidgetLayouts>().widgetItem())
    }

    /** The rows as the host asks the widget's RemoteViewsService for them (off the main thread, as a binder call). */
    private fun rowsOf(widgetId: Int): List<View> {
        // The widget id goes in the intent, as the host binds the service for one widget.
        val intent = Intent(app, CbcRemoteViewsService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val service = Robolectric.buildService(CbcRemoteViewsService::class.java, intent).create().get()
        // The factory comes from the service built and created on the line above.
        val factory: RemoteViewsService.RemoteViewsFactory = service.onGetViewFactory(intent)
        val views = offMain {
            // onCreate, then onDataSetChanged, then count and getViewAt, which is the order a host
            // calls them in. It all runs in offMain, so a blocking load does not stall the main
            // looper.
            factory.onCreate()
            factory.onDataSetChanged()
            (0 until factory.count).map { factory.getViewAt(it)!! }
        }
        // marked as the host's RemoteViewsAdapter marks a collection's rows (FLAG_WIDGET_IS_COLLECTION_CHILD)
        return views.map { it.addFlags(2); it.apply(app, FrameLayout(app)) }
    }

    private fun servedCategory(name: String): Category = runBlocking {
        // Reads categories through the app's own repository. first throws NoSuchElementException
        // if no category has the given name.
        GlobalContext.get().get<CategoriesRepository>().getCategories("cbc-sports-apps", false).first { it.name == name }
    }

    /**
     * Reads the same items endpoint the widget uses, on the server's actual port, and returns each
     * element as a JsonObject.
     */
    private fun served(query: String) = JsonParser.parseString(
        URL("http://localhost:${server.port()}/aggregate/items?$query").readText()
    ).asJsonArray.map { it.asJsonObject }

    /** A served category as it would come without a curated lineup (the widget then asks for its items by recency). */
    private fun uncurated(name: String) = servedCategory(name).let { it.copy(metadata = it.metadata.copy(orderLineupSlug = null)) }

    private fun <T> offMain(block: () -> T): T {
        // A single worker thread runs the block while the test thread keeps the main looper
        // moving.
        val executor = Executors.newSingleThreadExecutor()
        try {
            val future = executor.submit(Callable { block() })
            // Up to 300 tries, each idling the looper 50 ms and sleeping 50 ms, about 30 s of wall
            // time. This lets work the factory posts to the main thread run while it waits.
            repeat(300) {
                if (future.isDone) return future.get()
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50)
            }
            throw AssertionError("the widget's factory did not answer")
        } finally {
            // shutdownNow interrupts a factory that is still running, so a timed-out call does not
            // leave a thread behind.
            executor.shutdownNow()
        }
    }

    /**
     * Eight steps give 2 s of looper time and about 400 ms of sleep.
     */
    private fun idle() = repeat(8) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    private fun await(condition: () -> Boolean) {
        // Up to 80 tries of 250 ms looper time and 100 ms sleep each, about 20 s of looper time
        // before it fails.
        repeat(80) {
            if (condition()) return
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }
}
