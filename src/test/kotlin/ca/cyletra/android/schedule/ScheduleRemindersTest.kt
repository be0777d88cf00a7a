/*
 * Tests the Schedule tab and its event reminders under Robolectric against a local StandInServer.
 * It checks the list built from the served broadcast schedule and that an event opens its story.
 * It checks that the bell schedules an exact alarm and that firing it posts a notification. It
 * also checks that a refused exact-alarm permission or disabled notifications send the user to
 * settings. Each test opens MainActivity2 through openScheduleTab, which stores the
 * ActivityController used later by awaitStarted and the resume step. Tests add their own
 * ScheduleEntity rows through the app's DAO, wait for the list to show them, and tap view holders
 * that are laid out by hand. Expected start times are built in Toronto time and written with the
 * TIME pattern, and expected titles are read from the same served JSON.
 */
package ca.cyletra.android.schedule

import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.R
import ca.cyletra.android.data.db.ScheduleDao
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.schedule.data.ScheduleEntity
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.android.schedule.ui.ScheduleFragment
import ca.cyletra.android.schedule.ui.ScheduleListAdapter
import ca.cyletra.android.sports.ui.RouterActivity
import ca.cyletra.android.ui.StoryActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.net.URL
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The Schedule tab (ScheduleFragment over StreamingSchedule and its Room
 * ScheduleDao), the reminder bell through LocalNotificationProvider to AlarmManager, NotificationPublisher posting
 * the reminder and the settings branches.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleRemindersTest {
    companion object {
        /**
         * Prints the thread's name with the stack trace, so a failure on a background thread can
         * be traced in the output.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}:"); e.printStackTrace() } }

        /** The pattern the app's ScheduleModules reads start times with. */
        private val TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm zzz", Locale.CANADA)

        /** A story the stand-in's content set holds (the reminder looks its details up before it is set). */
        private const val STORY = "1.7000101"
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Getters, so each test reads the alarm shadow of its own Application and the DAO from the
     * Koin that Application started.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val dao get() = KoinJavaComponent.get<ScheduleDao>(ScheduleDao::class.java)
    private lateinit var server: StandInServer
    /**
     * Set only by openScheduleTab, and awaitStarted and the resume step depend on it.
     */
    private lateinit var controller: ActivityController<MainActivity2>

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Exact alarms are allowed by default, and the test for a refused permission turns them
        // off itself.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The server listens on the port of the app's base URL, so the schedule fetch reaches it.
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        server.stop()
        // stopKoin lets the next test's Application start Koin again.
        stopKoin()
    }

    @Test
    fun scheduleTabListsTheServedEventsInOrder() {
        val served = servedEvents()
        // After filtering to olympics events, the served schedule holds three of them.
        assertEquals(3, served.size)
        val fragment = openScheduleTab()
        // Waits until the fetched rows have replaced whatever the table held before.
        await { rows(fragment).size == served.size }
        assertEquals(served, rows(fragment).map { it.title })
        assertTrue(list(fragment).first() is ScheduleUiItem.ScheduleTimeZoneHeader)
        assertTrue(list(fragment)[1] is ScheduleUiItem.ScheduleDateHeader)
        // There is one date header for each distinct served day, as counted by servedDays.
        assertEquals(servedDays(), list(fragment).count { it is ScheduleUiItem.ScheduleDateHeader })
        // the app config's ad slot stands before the second day, its ad asked of the ad stand-in (no fill)
        val ad = list(fragment).indexOfFirst { it is ScheduleUiItem.ScheduleAd }
        // If the list has no ad, indexOfFirst gives -1 and this reads index 0, which is the
        // time-zone header, so the test fails.
        assertTrue(list(fragment)[ad + 1] is ScheduleUiItem.ScheduleDateHeader)
        // holderAt lays the ad's position out, so its view holder must be the adapter's ad holder.
        assertTrue(holderAt(fragment, ad) is ScheduleListAdapter.ScheduleAdViewHolder)
    }

    @Test
    fun tappingAnEventOpensItsStory() {
        val fragment = openScheduleTab()
        // The event's guid is STORY, which is what its story screen is opened with.
        show(fragment, event("evt-2001-a", "Curling: round robin", minutesFromNow = 120))
        holderOf(fragment, "evt-2001-a").itemView.performClick()
        val story = awaitStarted()
        assertEquals(StoryActivity::class.java.name, story.component!!.className)
        // The story is checked through its data URI, which must contain STORY.
        assertTrue(story.getStringExtra("key_data_uri")!!.contains(STORY))
    }

    @Test
    fun settingAReminderSchedulesAnExactAlarmAtTheEventsTime() {
        val fragment = openScheduleTab()
        // show returns the event's start in epoch milliseconds, which the alarm must match.
        val start = show(fragment, event("evt-2002-a", "Biathlon: sprint", minutesFromNow = 180))
        tapBell(fragment, "evt-2002-a")
        await { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The alarm must use RTC, fire at the event's start to the minute, and have an exact
        // window.
        assertEquals(AlarmManager.RTC, alarm.type)
        assertEquals(start, alarm.triggerAtTime)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
        // The DAO now records this event as having an alert.
        assertTrue(runBlocking { dao.getSchedulesWithAlerts() }.any { it.id == "evt-2002-a" })
    }

    @Test
    fun firingTheAlarmPostsANotificationThatOpensTheEventsStory() {
        val fragment = openScheduleTab()
        show(fragment, event("evt-2003-a", "Luge: final run", minutesFromNow = 60))
        tapBell(fragment, "evt-2003-a")
        await { alarms.scheduledAlarms.isNotEmpty() }

        // Firing sends the scheduled PendingIntent, as the system would at the start time.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        await { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.event_reminder_channel_id), notification.channelId)
        // savedIntent is the Intent inside the notification's content PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RouterActivity::class.java.name, tap.component!!.className)
        assertEquals("${app.packageName}.NOTIFICATIONPRESSED", tap.action)
        assertEquals(STORY, tap.getStringExtra("key_content_id"))
        // After the reminder is posted, the event no longer counts as having an alert in the DAO.
        await { runBlocking { dao.getSchedulesWithAlerts() }.isEmpty() }
    }

    @Test
    fun withExactAlarmsRefusedTheReminderWaitsForTheAlarmsSettingsScreen() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val fragment = openScheduleTab()
        val start = show(fragment, event("evt-2004-a", "Skeleton: heat 1", minutesFromNow = 240))
        tapBell(fragment, "evt-2004-a")
        // With exact alarms refused, the bell shows a dialog instead of scheduling an alarm.
        val dialog = awaitDialog()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = awaitStarted()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // back from the settings screen with the permission granted: the reminder is set on resume
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Pausing and resuming the activity lets the app re-check the permission on resume and set
        // the pending reminder at the same start time.
        controller.pause().resume()
        await { alarms.scheduledAlarms.isNotEmpty() }
        assertEquals(start, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun withNotificationsOffTheUserIsSentToTheAppsNotificationSettings() {
        // Notifications are disabled at the system level, so the bell cannot set a reminder.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val fragment = openScheduleTab()
        show(fragment, event("evt-2005-a", "Bobsleigh: two-man", minutesFromNow = 300))
        tapBell(fragment, "evt-2005-a")
        val dialog = awaitDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // With notifications off, the bell's alert is dropped from the DAO as well as no alarm
        // being set.
        await { runBlocking { dao.getSchedulesWithAlerts() }.isEmpty() }
        // The positive button must lead to this app's notification settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = awaitStarted()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    // ---- the app, driven as a person would ----------------------------------------------------------------

    private fun openScheduleTab(): ScheduleFragment {
        // The controller is kept in the field so later steps can read started activities and drive
        // the lifecycle.
        controller = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup()
        idle(3)
        val nav = controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The tab is picked by its menu title, Schedule, not by its position.
        nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "Schedule" }.itemId
        idle(3) // the schedule's own fetch from the server has run (it replaces the rows the table holds)
        // Draining every started intent means awaitStarted later sees only the ones the test
        // causes.
        while (shadowOf(controller.get()).nextStartedActivity != null) Unit // the main screen's notification permission request
        // The Schedule screen is the child nav host's primary fragment inside the activity's
        // primary navigation fragment.
        return controller.get().supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as ScheduleFragment
    }

    private fun list(fragment: ScheduleFragment): List<ScheduleUiItem> =
        (fragment.requireView().findViewById<RecyclerView>(R.id.scheduleListRv).adapter as ScheduleListAdapter).currentList

    private fun rows(fragment: ScheduleFragment) = list(fragment).filterIsInstance<ScheduleUiItem.ScheduleRow>()

    private fun holderOf(fragment: ScheduleFragment, id: String): RecyclerView.ViewHolder =
        holderAt(fragment, list(fragment).indexOfFirst { it is ScheduleUiItem.ScheduleRow && it.id == id })

    private fun holderAt(fragment: ScheduleFragment, position: Int): RecyclerView.ViewHolder {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.scheduleListRv)
        // Scrolling, then measuring and laying out at 1080 by 1920, makes the RecyclerView bind
        // that position. Without it findViewHolderForAdapterPosition returns null and the
        // assertion fails.
        recycler.scrollToPosition(position)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return assertNotNullAnd(recycler.findViewHolderForAdapterPosition(position))
    }

    private fun tapBell(fragment: ScheduleFragment, id: String) {
        // The bell is the row's notifyIv view.
        holderOf(fragment, id).itemView.findViewById<View>(R.id.notifyIv).performClick()
    }

    /** An event of the schedule held by the app's own DAO, starting in whole minutes from now; returns its start in ms. */
    private fun event(id: String, title: String, minutesFromNow: Long): Pair<ScheduleEntity, Long> {
        // The start is cut to whole minutes because the pattern has no seconds. For example,
        // 14:37:22 plus 180 minutes gives 17:37, and the alarm is expected at that minute's epoch
        // milliseconds.
        val start = ZonedDateTime.now(ZoneId.of("America/Toronto")).plusMinutes(minutesFromNow).truncatedTo(ChronoUnit.MINUTES)
        val entity = ScheduleEntity(
            id = id, requestCode = id.split("-")[1].toInt(), guid = STORY, title = title,
            startTime = TIME.format(start), endTime = TIME.format(start.plusHours(2)), hasAlert = false,
            type = null, isMedalEvent = false, isTeamCanada = false
        )
        // The milliseconds come from the same ZonedDateTime that was formatted, so the two agree.
        return entity to start.toInstant().toEpochMilli()
    }

    /** Inserts the event and waits until the schedule lists it; returns its start in ms. */
    private fun show(fragment: ScheduleFragment, event: Pair<ScheduleEntity, Long>): Long {
        insert(event)
        await { rows(fragment).any { it.id == event.first.id } }
        return event.second
    }

    private fun insert(event: Pair<ScheduleEntity, Long>) {
        // The one-second idle after the insert lets the list's observer deliver the new row.
        runBlocking { dao.insertSchedules(listOf(event.first)) }
        idle(1)
    }

    /** The events the stand-in serves for the schedule's type (olympics), earliest first. */
    private fun served() = JsonParser.parseString(
        URL(app.getString(R.string.url_base_cbc) + "sports-content/v11/includes/json/schedules/broadcast_schedule.json").readText()
    ).asJsonObject.getAsJsonArray("schedule").map { it.asJsonObject }
        .filter { event -> event.getAsJsonArray("typ").any { it.asString == "olympics" } }
        .sortedBy { ZonedDateTime.parse(it.get("stt").asString, TIME).toInstant() }

    private fun servedEvents() = served().map { it.get("ti").asString }

    /**
     * The first ten characters of stt are the MM/dd/yyyy date, so the distinct ones give the
     * number of days.
     */
    private fun servedDays() = served().map { it.get("stt").asString.substring(0, 10) }.distinct().size

    private fun awaitStarted(): Intent {
        // Up to 40 tries of 250 ms looper time each, 10 s in all, reading from the stored
        // controller.
        repeat(40) {
            shadowOf(controller.get()).nextStartedActivity?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50)
        }
        throw AssertionError("no activity started")
    }

    private fun awaitDialog(): Dialog {
        repeat(40) {
            // Only a dialog that is still showing counts, so a dismissed earlier dialog is
            // skipped.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50)
        }
        throw AssertionError("no dialog shown")
    }

    private fun await(condition: () -> Boolean) {
        // Up to 60 tries, which is 15 s of looper time. After that the condition is checked once
        // more, so a success that comes late still passes.
        repeat(60) {
            if (condition()) return
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        assertTrue("condition not met in time", condition())
    }

    private fun <T> assertNotNullAnd(value: T?): T { assertNotNull(value); return value!! }

    private fun idle(seconds: Int) {
        // Each second is four 250 ms looper advances with 50 ms real sleeps, so idle(3) moves 3 s
        // of looper time over about 600 ms of wall time.
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }
}
