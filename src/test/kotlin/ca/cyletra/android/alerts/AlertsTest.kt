/*
 * Drives alert subscriptions through Robolectric, with a StandInServer on the port of
 * url_base_cbc, and checks the Airship channel's tags and push flags after each step. Before each
 * test, setUp installs AndroidKeyStoreStandIn, empties JobIntentService's static enqueuer map and
 * starts the server. After each test, tearDown stops Koin and the server, so the next test builds
 * its application afresh. The UI tests open AlertFragment from MainActivity2's drawer and click
 * rows found by their label. They then run the subscription job the app queued by hand through
 * runPendingAlertsJob, and only after that read the channel.
 */
package ca.cyletra.android.alerts

import android.app.Application
import android.app.Service
import android.app.job.JobScheduler
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.R
import ca.cyletra.android.data.db.CbcDatabase
import ca.cyletra.android.data.service.AlertsSubscriptionService
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.contentpackage.ContentPackageView
import com.urbanairship.UAirship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ca.cyletra.android.sports.Screens
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.util.concurrent.TimeUnit

/** Alert subscriptions, from the drawer's Manage alerts to the tags of the Airship channel. */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    /**
     * A getter, so each use reads the application of the test that is running rather than one
     * captured when the class was made.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // JobIntentService keeps its enqueuers (and the job scheduler of an earlier test's application) in a static map.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The port comes from the app's own url_base_cbc string, so requests the app sends to that
        // base URL reach this server.
        server = StandInServer().start(URI(app.getString(ca.cyletra.android.sports.R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        // Koin is stopped here so the next test's application can start its own context; Koin
        // refuses a second start while one is running.
        stopKoin()
        server.stop()
    }

    @Test
    fun turningAnAlertOnAddsItsTagToTheChannelAndTurningItOffRemovesIt() {
        val alerts = openAlerts()
        // The master switch is turned on before any row is clicked; the other test shows that this
        // first click turns push on.
        alerts.view!!.findViewById<View>(R.id.masterAlertContainer).performClick()
        idle(1)
        row(alerts, "Hockey").performClick()
        idle(1)
        // The row click only queues the job, so the tag is on the channel only once that job has
        // run.
        runPendingAlertsJob()
        assertTrue(UAirship.shared().channel.tags.contains("hockey"))

        // A second click on the same row turns it off, and a second run of the job must remove the
        // tag.
        row(alerts, "Hockey").performClick()
        idle(1)
        runPendingAlertsJob()
        assertFalse(UAirship.shared().channel.tags.contains("hockey"))
    }

    @Test
    fun theMasterSwitchOffTurnsPushOff() {
        val alerts = openAlerts()
        val master = alerts.view!!.findViewById<View>(R.id.masterAlertContainer)
        // The first click turns push on and the second turns it off, so the asserts after each
        // click check opposite states.
        master.performClick()
        idle(1)
        assertTrue(UAirship.shared().pushManager.isPushEnabled)
        master.performClick()
        idle(1)
        assertFalse(UAirship.shared().pushManager.isPushEnabled)
        // Turning the master switch off also clears user notifications, not only push.
        assertFalse(UAirship.shared().pushManager.userNotificationsEnabled)
    }

    @Test
    fun followingTheStoryOfAContentPackageInALineupAddsTheStoryTagToTheChannel() {
        // Alerts are allowed through the repository directly, since this test reaches the lineup
        // through the Sports tab and never passes the alerts screen.
        runBlocking { GlobalContext.get().get<AlertSettingsRepository>().setAlertsAllowed(true) }
        val main = Screens.startMain()
        Screens.selectTab(main, "Sports")
        Screens.click(Screens.awaitRow(Screens.awaitShown(main, "SectionsFragment"), "Basketball"))
        val lineup = Screens.awaitShown(main, "LineupFragment2")
        val contentPackage = Screens.awaitInList(lineup, "the content package") { it as? ContentPackageView }
        assertTrue(Screens.texts(contentPackage).contains("Follow Story"))

        // The follow control queues the same job as an alert row, so runPendingAlertsJob applies
        // its tag.
        contentPackage.findViewById<View>(R.id.follow_story_container).performClick()
        runPendingAlertsJob()
        assertTrue(UAirship.shared().channel.tags.contains("1.7000108"))
    }

    @Test
    fun alertSettingsThatCannotBeFetchedAreTheCachedOnes() = runBlocking {
        val repository = GlobalContext.get().get<AlertRepository>()
        // first() takes the flow's first emission; the read runs on Dispatchers.IO so its network
        // and database work stays off the runBlocking thread.
        val fetched = withContext(Dispatchers.IO) { repository.getAlerts(true, false).first() }
        // newest id first, as the DAO's query orders them
        assertEquals(listOf("basketball", "soccer", "hockey", "sports"), fetched.map { it.tag })
        // With the server stopped the fetch fails, so the second read can only return the list
        // that the first read cached.
        server.stop()
        val cached = withContext(Dispatchers.IO) { repository.getAlerts(true, false).first() }
        assertEquals(fetched.map { it.tag }, cached.map { it.tag })
    }

    @Test
    fun alertSettingsThatCannotBeFetchedNorWereCachedEndInAnError() = runBlocking {
        server.stop()
        CbcDatabase.getInstance().alertDao().deleteAll() // the database outlives a test
        val repository = GlobalContext.get().get<AlertRepository>()
        val failure = runCatching {
            // The 20-second timeout turns a flow that never emits into a
            // TimeoutCancellationException, so the message check fails instead of the test
            // hanging.
            withContext(Dispatchers.IO) { withTimeout(20_000) { repository.getAlerts(true, false).first() } }
        }.exceptionOrNull()
        assertEquals("No alerts available", failure?.message)
    }

    /**
     * Starts MainActivity2 and idles three seconds so its startup finishes, then clicks Manage
     * alerts in the drawer and idles again. It returns the primary navigation fragment of the
     * navigation host's child manager; the cast fails if that fragment is not AlertFragment.
     */
    private fun openAlerts(): AlertFragment {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        idle(3)
        main.findViewById<View>(R.id.manageMyAlertsContainer).performClick()
        idle(3)
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as AlertFragment
    }

    /**
     * Searches only the recycler's attached children for a row whose label equals name. It tries
     * up to 40 times with idle(1) between tries, so the list has about 40 seconds of looper time
     * to load. A row that is not laid out is never found.
     */
    private fun row(alerts: AlertFragment, name: String): View {
        repeat(40) {
            val list = alerts.view!!.findViewById<RecyclerView>(R.id.alertsRecyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.label)?.text == name }?.let { return it }
            idle(1)
        }
        throw AssertionError("no alert row $name")
    }

    /** Runs the alerts job the app queued, as the system's job scheduler would. */
    private fun runPendingAlertsJob() {
        val scheduler = app.getSystemService(JobScheduler::class.java)
        // The job with id 7 must be pending, or the click queued nothing. It is cancelled before
        // running, so a later call can only find a newly queued job.
        val job = scheduler.getPendingJob(7) ?: throw AssertionError("no alerts job queued")
        assertEquals(AlertsSubscriptionService::class.java.name, job.service.className)
        scheduler.cancel(7)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(job.service.className) as Class<Service>).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
    }

    /**
     * Each second is four steps, each with 250 ms of main-looper time and 50 ms of real sleep for
     * background threads. For example, idle(3) takes 12 steps, advances the looper 3 s and sleeps
     * about 600 ms.
     */
    private fun idle(seconds: Int) {
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    companion object {
        /**
         * Set once when the class loads: an uncaught exception on any thread has its stack trace
         * printed.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }
}
