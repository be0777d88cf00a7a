/*
 * Tests media playback from a media id to PlayerManager. startMedia refreshes the remote app
 * config, lets MediaActivity.fromPolopolyId start the screen from a plain host activity, and
 * builds MediaActivity from the intent that recorded. Tests then poll for the fragment, the player
 * state, services or toasts. PlayerManager is a process-wide singleton, so setUp clears its
 * instance and tearDown destroys it. The background-audio tests switch on allow_background_audio
 * first. The last test drives MainActivity2 through Screens to a local lineup and taps its
 * live-radio card. await here retries 80 times and does not catch exceptions.
 */
package ca.cyletra.android.sports.player

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.player.ui.MediaActivity
import ca.cyletra.android.player.ui.AudioFragment
import ca.cyletra.android.player.ui.VideoFragment
import androidx.media3.common.C
import androidx.media3.common.Player
import ca.cyletra.android.player.ui.MiniMediaFragment
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import android.view.View
import android.widget.TextView
import ca.cyletra.android.sports.Screens
import ca.cyletra.android.player.utils.AudioPlayerService
import ca.cyletra.android.player.utils.PlayerManager
import ca.cyletra.android.sports.R
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Media items from their starts through MediaViewModel, MediaRepository and the handler chain to PlayerManager;
 * the live-radio card of a local lineup plays the live stream the listen API serves.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    companion object {
        /**
         * Set once when the class loads. It prints exceptions from player and network threads
         * instead of letting them end the JVM silently.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before fun setUp() {
        // the PlayerManager singleton keeps the Application it was made with (an earlier test's); each test has a new one
        PlayerManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AndroidKeyStoreStandIn.install()
        // the system creates the manifest's androidx.startup provider (ProcessLifecycleOwner) at process start; Robolectric doesn't
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        server = StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        // Releases the player this test created before the server and Koin go away.
        PlayerManager.getInstance(app).destroy()
        server.stop()
        stopKoin()
    }

    @Test
    fun anAudioItemResolvesItsStreamThroughTheHandlerChainAndPlaysInTheAudioFragment() {
        val activity = startMedia("2400002")
        // The player fragment is tagged "VideoFragment" for audio as well, so its type is checked
        // separately.
        val fragment = await { activity.supportFragmentManager.findFragmentByTag("VideoFragment") }
        assertTrue(fragment is AudioFragment)
        val manager = PlayerManager.getInstance(activity)
        // The title and contentUrl are those of the item the handler chain resolved.
        assertEquals("Podcast: the Herons' winning streak", manager.getMediaItem().title)
        // the platform handler took the SMIL's stream
        assertTrue(manager.getMediaItem().contentUrl, manager.getMediaItem().contentUrl.endsWith("/media/2655400102.m3u8"))
        // background audio is off: playback stays with the screen, not the audio service (analytics starts its own)
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component!!.className == AudioPlayerService::class.java.name })
    }

    @Test
    fun withBackgroundAudioOnAnAudioItemPlaysInTheForegroundService() {
        // commit() stores the flag before MediaActivity reads it when it starts.
        app.getSharedPreferences(app.packageName, 0).edit().putBoolean("allow_background_audio", true).commit()
        val activity = startMedia("2400002")
        await { activity.supportFragmentManager.findFragmentByTag("VideoFragment") }
        // Started services are only recorded; this drains them until the AudioPlayerService intent
        // comes up.
        val service = await { shadowOf(app).nextStartedService?.takeIf { it.component!!.className == AudioPlayerService::class.java.name } }
        // leaving the screen keeps the item playing in the foreground service with its notification
        val running = Robolectric.buildService(AudioPlayerService::class.java, service).create().startCommand(0, 1).get()
        activity.finish()
        Robolectric.buildActivity(Activity::class.java).setup()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The running service posted a foreground notification.
        assertNotNull(shadowOf(running).lastForegroundNotification)
        // The URI the player itself was given, not only the model's contentUrl.
        val uri = PlayerManager.getInstance(app).getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.endsWith("/media/2655400102.m3u8"))
        assertEquals("Podcast: the Herons' winning streak", PlayerManager.getInstance(app).getMediaItem().title)
        // The player is still set to play after the screen is gone.
        assertTrue(PlayerManager.getInstance(app).getPlayer()!!.playWhenReady)
    }

    @Test
    fun theMiniPlayerShowsThePlayingItemOnTheMainScreenAndItsTapReopensTheMediaScreen() {
        app.getSharedPreferences(app.packageName, 0).edit().putBoolean("allow_background_audio", true).commit()
        val media = startMedia("2400002")
        await { media.supportFragmentManager.findFragmentByTag("VideoFragment") }
        // With background audio on, playback outlives the media screen it started in.
        media.finish()
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        // The cast returns null until the mini player fragment is attached, so await keeps
        // polling.
        val mini = await { main.supportFragmentManager.findFragmentById(ca.cyletra.android.R.id.mini_media_container) as? MiniMediaFragment }
        val title = await { mini.view?.findViewById<TextView>(ca.cyletra.android.R.id.title) }
        assertEquals("Podcast: the Herons' winning streak", title.text.toString())
        // Taps the mini player's root view.
        mini.requireView().performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, next.component!!.className)
        // The reopening intent asks for the active player through use_active_player.
        assertTrue(next.getBooleanExtra("use_active_player", false))
    }

    @Test
    fun aVideoItemResolvesItsStreamThroughTheHandlerChainAndThePlayerGetsReady() {
        val activity = startMedia("2400001")
        val fragment = await { activity.supportFragmentManager.findFragmentByTag("VideoFragment") }
        // A video item gets the VideoFragment class under the same tag.
        assertTrue(fragment is VideoFragment)
        val manager = PlayerManager.getInstance(activity)
        assertTrue(manager.getMediaItem().contentUrl, manager.getMediaItem().contentUrl.endsWith("/media/2655400101.m3u8"))
        // the stand-in's segments carry the stream: ready with the video track they hold
        val player = await { manager.getPlayer()?.takeIf { it.playbackState == Player.STATE_READY } }
        // At least one track group in the ready player is video.
        assertTrue(player.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO })
    }

    @Test
    fun aGeoBlockedSmilAnswerShowsTheGeoBlockMessageAndClosesTheMediaScreen() {
        val activity = startMedia("2400701")
        // The media screen finishes itself; this polls isFinishing.
        await { activity.takeIf { it.isFinishing } }
        // The latest toast must be the geo-block message from the app's strings.
        assertEquals(app.getString(ca.cyletra.android.R.string.media_player_error_msg_geo_location_blocked), ShadowToast.getTextOfLatestToast())
        // No player fragment was ever added.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("VideoFragment"))
    }

    private fun startMedia(sourceId: String): MediaActivity {
        // the served app config (which media handlers run), fetched as the Application does at its start, before the stand-in was up
        runBlocking { KoinJavaComponent.get<RemoteAppConfigRepository>(RemoteAppConfigRepository::class.java).fetchAndPersist() }
        // fromPolopolyId needs a context to start the activity from, and a plain activity records
        // the intent it starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast to FeatureName? picks the overload to call with a null feature.
        MediaActivity.fromPolopolyId(host, sourceId, null, null as FeatureName?)
        // The recorded intent builds the real MediaActivity.
        return Robolectric.buildActivity(MediaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun theLiveRadioCardOfALocalLineupPlaysTheListenApisLiveStream() {
        // Screens handles the waits between steps as the app's background work runs.
        val main = Screens.startMain()
        Screens.selectTab(main, "Sports")
        // the Sections tab's "Local" row leads to a tab.local lineup; its card plays the first live stream
        Screens.click(Screens.awaitRow(Screens.awaitShown(main, "SectionsFragment"), "Local"))
        // the card's play button, tapped where a person sees it
        Screens.click(await { main.findViewById<View>(ca.cyletra.android.R.id.playBtnLl)?.takeIf { "Listen now" in Screens.texts(it) } })
        // The application context returns the same singleton the card used.
        val manager = PlayerManager.getInstance(app)
        // The item in the manager must be marked as live radio.
        assertTrue(manager.getMediaItem().isLiveRadio)
        val uri = manager.getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The player was given the live stream's URI.
        assertTrue(uri, uri.endsWith("/media/2655400199.m3u8"))
        // with no cast device (no Cast API here) the mini player takes it and shows the station
        val mini = await { main.supportFragmentManager.findFragmentById(ca.cyletra.android.R.id.mini_media_container) as? MiniMediaFragment }
        // ifEmpty turns an empty title into null, so await keeps polling until the station name is
        // set.
        assertEquals("Stand-in Sports Radio", await { mini.view?.findViewById<TextView>(ca.cyletra.android.R.id.title)?.text?.toString()?.ifEmpty { null } })
    }

    private fun <T> await(get: () -> T?): T {
        // Up to 80 rounds of 250 ms looper time plus a 100 ms real sleep, 20 s of looper time in
        // all.
        repeat(80) {
            get()?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        // The message does not name what timed out; the stack trace shows which await it was.
        throw AssertionError("timed out")
    }
}
