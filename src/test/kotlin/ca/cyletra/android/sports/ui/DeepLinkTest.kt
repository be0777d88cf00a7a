/*
 * Drives each outside entry point, which are a browsable link, an install-referrer broadcast, a
 * notification tap and a launcher shortcut, through Robolectric and checks which activities end up
 * started. Every routed case goes through route: RouterActivity is built with the incoming intent
 * and starts SplashActivity for a result. The splash is run until it finishes with RESULT_OK, that
 * result is handed back to the router, and the intents the router put on its task stack are
 * returned bottom first. Each test starts a StandInServer on the port of the app's url_base_cbc
 * string and clears the first-launch flag, so the splash takes its later-launch path.
 */
package ca.cyletra.android.sports.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.R
import ca.cyletra.android.sports.receiver.InstallReferrerReceiver
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.utils.NotificationUtils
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

/** Links, the install referrer and a notification tap open their screen through the router and the splash. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        /**
         * Set once when the class loads: an exception that escapes any thread without its own
         * handler is printed with its stack trace and goes no further.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    /**
     * A getter, so each test reads the Application Robolectric created for that test and never one
     * captured in an earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in setUp; tearDown checks isInitialized, so a setUp that failed before the server
     * started does not add a second error.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() {
        // Runs before the server starts and the preferences are written, so it is in place by the
        // time any activity is built.
        AndroidKeyStoreStandIn.install()
        // The port is taken from the app's own base URL string, so requests the app builds from
        // that string reach this server.
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
        // commit, not apply, so the flag is written before any splash reads it.
        app.getSharedPreferences("ui.SplashActivity", 0).edit().putBoolean("First Launch", false).commit()
    }

    @After fun tearDown() {
        // Ends the Koin context the application started, so the next test's application can start
        // its own.
        stopKoin()
        if (::server.isInitialized) server.stop()
    }

    @Test
    fun aLinkWithAStoryIdOpensThatStory() {
        // The id 1.7000101 sits after the last hyphen of the final path segment; the assertions
        // below expect the router to use exactly that id.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cyletra.ca/news/sports/hockey/gulls-edge-ridgeview-1.7000101"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Limiting the query to this package checks the manifest: RouterActivity must be the only
        // activity here that takes a browsable VIEW of this URL.
        val handlers = app.packageManager.queryIntentActivities(Intent(link).setPackage(app.packageName), 0)
        assertEquals(listOf(RouterActivity::class.java.name), handlers.map { it.activityInfo.name })

        val opened = route(link)
        assertEquals(listOf(StoryActivity::class.java.name), opened.map { it.component!!.className })
        // The story's key_data_uri must equal the router URI built from the id in the link, with
        // no second argument.
        assertEquals(PolopolyRouterFragment.buildRouterUri("1.7000101", null).toString(), opened[0].getStringExtra("key_data_uri"))

        val story = Robolectric.buildActivity(StoryActivity::class.java, opened[0]).setup().get()
        // Up to 30 rounds of 250 ms looper time, each with a short real sleep, give the story's
        // fetch from the server time to finish on its own thread and post back.
        repeat(30) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        val shown = texts(story.window.decorView)
        // The whole list of texts is the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), "Harbour City Gulls edge Ridgeview in overtime" in shown)
    }

    @Test
    fun aReferrerWithAPolopolyIdOpensThatStory() {
        // The referrer carries the story id in plply_id next to other query pairs.
        val referral = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=site&plply_id=1.7000101")
        // Confirms the receiver is declared for this action before the broadcast is sent.
        assertTrue(app.packageManager.queryBroadcastReceivers(referral, 0).any { it.activityInfo.name == InstallReferrerReceiver::class.java.name })
        app.sendBroadcast(referral)
        // The broadcast is delivered on the main looper, so the receiver has not run until it is
        // idled.
        ShadowLooper.idleMainLooper()
        val toRouter = shadowOf(app).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, toRouter.component!!.className)

        val opened = route(toRouter)
        assertEquals(listOf(StoryActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals(PolopolyRouterFragment.buildRouterUri("1.7000101", null).toString(), opened[0].getStringExtra("key_data_uri"))
    }

    @Test
    fun aReferrerWithoutAStoryIdOpensNothing() {
        // plply_id is present but empty, so no activity at all may be started.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=site&plply_id=&instantapp"))
        ShadowLooper.idleMainLooper()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aLinkWithoutAnIdOpensTheMainScreen() {
        // A section path with no id in it: the router is expected to fall back to the main screen
        // alone.
        val opened = route(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cyletra.ca/news/sports")))
        assertEquals(listOf(MainActivity2::class.java.name), opened.map { it.component!!.className })
    }

    @Test
    fun aNotificationTapOpensTheStoryOverTheMainScreen() {
        // The same action and extras that PushNotificationTest reads from a built notification's
        // tap intent.
        val tap = Intent(app, RouterActivity::class.java).setAction(NotificationUtils.getNotificationPressedAction(app))
            .putExtra("key_content_id", "1.7000103").putExtra("story_id", "1.7000103").putExtra("alert", "Northfield FC clinch")
        val opened = route(tap)
        // Bottom first, so the main screen sits under the story and back from the story lands on
        // it.
        assertEquals(listOf(MainActivity2::class.java.name, StoryActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals(PolopolyRouterFragment.buildRouterUri("1.7000103", null).toString(), opened[1].getStringExtra("key_data_uri"))
    }

    @Test
    fun aLauncherShortcutOpensItsTab() {
        // The splash is started as the launcher would start it; the dynamic shortcuts are read
        // only after it finishes.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        awaitFinish(splash)
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("Home"), shortcuts.map { it.shortLabel.toString() })

        // The shortcut's own intent opens the main screen, which must select the tab with the same
        // label.
        val main = Robolectric.buildActivity(MainActivity2::class.java, shortcuts[0].intent).setup().get()
        repeat(16) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // The view id is in ca.cyletra.android.R, not in this module's R.
        val nav = main.findViewById<BottomNavigationView>(ca.cyletra.android.R.id.bottomNavigationView)
        assertEquals("Home", nav.menu.findItem(nav.selectedItemId).title.toString())
    }

    /**
     * Depth-first walk that collects the text of every TextView, subclasses included; any other
     * leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitFinish(activity: Activity) {
        // At most 60 rounds of 250 ms looper time and 100 ms real sleep; once the activity is
        // finishing the remaining rounds do nothing.
        repeat(60) { if (!activity.isFinishing) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100) } }
        assertTrue("${activity.javaClass.simpleName} did not move on", activity.isFinishing)
    }

    /** Runs the router and the splash it starts for a result; returns the activities the router then starts, bottom first. */
    private fun route(intent: Intent): List<Intent> {
        // setup runs the router through create, start and resume, where it is expected to start
        // the splash.
        val router = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        val toSplash = shadowOf(router).nextStartedActivityForResult
        assertEquals(SplashActivity::class.java.name, toSplash.intent.component!!.className)
        // The router must mark the splash's intent with is_external.
        assertTrue(toSplash.intent.getBooleanExtra("is_external", false))

        // Built from the exact intent the router sent, so the splash sees is_external too.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash.intent).setup().get()
        awaitFinish(splash)
        assertEquals(Activity.RESULT_OK, shadowOf(splash).resultCode)

        // Robolectric does not return the splash's result by itself; handing it over runs the
        // router's onActivityResult, after which it must have built its stack and finished.
        shadowOf(router).receiveResult(toSplash.intent, Activity.RESULT_OK, Intent())
        assertTrue(router.isFinishing)
        // the router starts its stack with TaskStackBuilder.startActivities, which Robolectric does not record
        return router.stackBuilder.intents.toList()
    }
}
