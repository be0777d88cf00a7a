/*
 * Robolectric tests that follow the app's startup: the launcher intent into SplashActivity, on to
 * MainActivity2 and its bottom navigation, plus the onboarding buttons and EntryActivity's alerts
 * step. Before each test, AndroidKeyStoreStandIn is installed and a StandInServer is started.
 * After each test, the server and Koin are stopped so the next test starts clean. Much of the work
 * finishes later on the looper or on other threads, so the tests poll with idle, awaitNextActivity
 * and awaitView instead of asserting at once.
 */
package ca.cyletra.android.sports

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.ui.EntryActivity
import ca.cyletra.android.sports.ui.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import ca.cyletra.android.utils.CbcSharedPreferences
import java.net.URI
import java.util.concurrent.TimeUnit

/** The launcher intent through the splash (and first-run onboarding) to the main screen and its tabs, served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The server listens on the port parsed from the url_base_cbc resource, so the app's
        // requests to that base URL reach it.
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        server.stop()
        // Clears the Koin context so that a Koin context left by this test does not carry into the
        // next one.
        stopKoin()
    }

    @Test
    fun returningUserGoesFromTheLauncherToTheMainScreenWithTheConfiguredTabs() {
        // Activity.getPreferences uses the activity's local class name, so this is the same file
        // SplashActivity reads. commit writes it synchronously, before the splash is built.
        app.getSharedPreferences("ui.SplashActivity", 0).edit().putBoolean("First Launch", false).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Blocks until the splash calls startActivity, or fails after the polling limit.
        val next = awaitNextActivity(splash)
        assertEquals(MainActivity2::class.java.name, next.component!!.className)

        // the splash fetched the served navigation config and keeps it for the main screen
        assertNotNull(CbcSharedPreferences.getInstance(app).getString("navigation_config", null))
        val main = Robolectric.buildActivity(MainActivity2::class.java, next).setup().get()
        // Gives the main screen looper time to build its tabs from the stored config.
        idle(4)
        val tabs = main.findViewById<BottomNavigationView>(ca.cyletra.android.R.id.bottomNavigationView).menu
        assertEquals(listOf("Home", "Sports", "Schedule", "My Feed", "Scores"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }

    @Test
    fun firstLaunchShowsTheOnboardingWhoseButtonsLeadToTheMainScreen() {
        // No "First Launch" flag is written here, so the splash takes its first-run path.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val sure = awaitView(splash, R.id.btnSure)
        sure.performClick()
        idle(2)
        awaitView(splash, R.id.btnGetStarted).performClick()
        idle(2)
        // nextStartedActivity consumes the recorded intent, so it can only be read once.
        assertEquals(MainActivity2::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The default is true, so reading false proves the splash wrote the flag.
        assertEquals(false, splash.getPreferences(0).getBoolean("First Launch", true))
    }

    @Test
    fun selectingATabShowsItsScreen() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        idle(4)
        val nav = main.findViewById<BottomNavigationView>(ca.cyletra.android.R.id.bottomNavigationView)
        // The shown screen is the primary fragment of the top-level primary fragment's child
        // manager, not a direct child of the activity.
        val shown = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.javaClass.simpleName }
        assertEquals("LineupFragment2", shown())
        nav.selectedItemId = nav.menu.getItem(2).itemId
        idle(4)
        assertEquals("ScheduleFragment", shown())
        assertNotEquals(nav.menu.getItem(0).itemId, nav.selectedItemId)
    }

    @Test
    fun theExperienceChoosersAlertsStepLeadsOnFromTheScreenRecreatedUnderIt() {
        val entry = Robolectric.buildActivity(EntryActivity::class.java).setup()
        entry.get().findViewById<View>(R.id.openAlertsButton).performClick()
        idle(2)
        // Recreating rebuilds the activity from saved state, so the alerts screen opened above
        // must come back for the save button to be found.
        entry.recreate()
        idle(2)
        entry.get().findViewById<View>(ca.cyletra.android.R.id.save_alerts_button).performClick()
        idle(1)
        assertTrue(entry.get().isFinishing)
        assertEquals(MainActivity2::class.java.name, shadowOf(entry.get()).nextStartedActivity.component!!.className)
    }

    private fun idle(seconds: Int) {
        // Each round advances the looper 250 ms and sleeps 50 ms real time for other threads. For
        // example, idle(2) runs 8 rounds: 2 s of looper time and about 0.4 s of sleep.
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    private fun awaitNextActivity(activity: Activity): Intent {
        // Up to 60 rounds: 15 s of looper time and at least 6 s of real sleep before giving up.
        repeat(60) {
            // The return inside the inline let exits the whole function with the intent.
            shadowOf(activity).nextStartedActivity?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        throw AssertionError("${activity.javaClass.simpleName} started no activity")
    }

    private fun awaitView(activity: Activity, id: Int): View {
        repeat(60) {
            // findViewById gives null until the view has been inflated, so polling continues until
            // then.
            activity.findViewById<View>(id)?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")
    }
}
