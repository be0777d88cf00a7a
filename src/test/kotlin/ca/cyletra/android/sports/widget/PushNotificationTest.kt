/*
 * Checks that the app's push setup turns an incoming push into a notification whose tap carries
 * the story's details to RouterActivity. The test gets the notification provider from UAirship's
 * push manager and has it build the arguments, then the notification, from a push bundle. It then
 * reads the intent saved in the content PendingIntent through Robolectric.
 */
package ca.cyletra.android.sports.widget

import android.app.Application
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.sports.R
import ca.cyletra.android.sports.ui.RouterActivity
import ca.cyletra.android.utils.NotificationUtils
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn

/** An incoming push becomes a notification whose tap goes to the router with the story's extras. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * A getter, so each test reads the Application Robolectric created for that test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun setUp() = AndroidKeyStoreStandIn.install()

    /**
     * Ends the Koin context the application started, so the next test's application can start its
     * own.
     */
    @After fun tearDown() { stopKoin() }

    @Test
    fun aPushWithAStoryIdBuildsANotificationWhoseTapOpensTheRouterForThatStory() {
        // Runs whatever the application's start-up posted to the main looper before the push
        // manager is read.
        ShadowLooper.idleMainLooper()
        val provider = UAirship.shared().pushManager.notificationProvider!!
        val push = PushMessage(bundleOf(
            PushMessage.EXTRA_ALERT to "Oilers win in overtime",
            "story_id" to "1.7000001", "ei" to "n-42", "category" to "hockey",
            "content_area" to "sports", "content_type" to "story", "context" to "sports",
        ))
        // Built the way the push library would do it: arguments from the push first, then the
        // notification from those arguments.
        val notification = provider.onCreateNotification(app, provider.onCreateNotificationArguments(app, push)).notification!!
        assertEquals(app.getString(R.string.custom_channel_id), notification.channelId)

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RouterActivity::class.java.name, tap.component!!.className)
        // resolveActivity confirms the tap intent matches an activity declared in the manifest.
        assertNotNull(app.packageManager.resolveActivity(tap, 0))
        assertEquals(NotificationUtils.getNotificationPressedAction(app), tap.action)
        assertEquals("1.7000001", tap.getStringExtra("story_id"))
        // The push's story_id is copied into both story_id and key_content_id, the two extras the
        // router gets in the deep-link notification test.
        assertEquals("1.7000001", tap.getStringExtra("key_content_id"))
        assertEquals("n-42", tap.getStringExtra("ei"))
        assertEquals("Oilers win in overtime", tap.getStringExtra("alert"))
        assertEquals("hockey", tap.getStringExtra("category"))
    }
}
