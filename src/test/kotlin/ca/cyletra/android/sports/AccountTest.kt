/*
 * Checks the account flows from SplashActivity through MainActivity2 and the settings overlay,
 * with a StandInServer on the port of url_membership whose appConfigFlags feed the served config.
 * startMain always goes through startSplash and follows the activity the splash starts, so the
 * config is fetched before the main screen exists. Sign-in is driven by delivering authenticate
 * intents to the running main activity. The login and signup pages are checked only as the intents
 * the app starts, by path and returnto parameter. tearDown stops the server and Koin so each test
 * begins with a fresh app.
 */
package ca.cyletra.android.sports

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.sports.ui.RequireLoginFragment
import ca.cyletra.android.sports.ui.SplashActivity
import ca.cyletra.android.ui.UpcomingMandatoryAuthenticationDialog
import ca.cyletra.android.utils.CbcSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.util.concurrent.TimeUnit

/** The account from the app's start, its flags from the served config: sign in through the redirect, the signed-in Settings, sign out, and the mandatory sign-in wall. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read through a getter, so each use gets the preferences of the current test's application.
     */
    private val prefs get() = CbcSharedPreferences.getInstance(app)
    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The server listens on the port of url_membership, which is where the app's account
        // requests go.
        server = StandInServer().start(URI(app.getString(R.string.url_membership)).port)
    }

    @After fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun theRedirectWithATokenSignsInAndSignOutRestartsSignedOut() {
        val main = startMain()
        // The redirect reaches the already running activity as a new intent, the way a browser
        // returning to the app would deliver it. idle(3) then lets the work started by the token
        // finish.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cbcsports://authenticate?token=standin-token")))
        idle(3)

        // Settings is opened only after the idle, so it reads the signed-in state.
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.profileLayout).visibility)
        assertEquals("Alex Reader", settings.findViewById<TextView>(R.id.nameLabel).text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.signInButton).visibility)
        // the account's plus id, from the UIE service
        assertEquals("plus-standin-reader", KoinJavaComponent.get<CbcEncryptedPreference>(CbcEncryptedPreference::class.java).cbcPlusId)

        // Clicking sign-out opens a confirmation dialog, and nothing changes until its positive
        // button is clicked.
        settings.findViewById<View>(R.id.signOutContainer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(3)
        // After sign-out the app restarts at SplashActivity, which shows up as the next activity
        // the settings screen started.
        assertEquals(SplashActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // A fresh settings screen must show the signed-out layout, which shows that sign-out
        // cleared the stored account.
        val again = openSettings()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.signInButton).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.profileLayout).visibility)
    }

    @Test
    fun signInFromSettingsOpensTheLoginPageReturningToTheApp() {
        startMain()
        val settings = openSettings()
        settings.findViewById<View>(R.id.signInButton).performClick()
        idle(1)
        // Robolectric only records the started intent, so the login page is checked through that
        // intent's action and URI.
        val tab = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("/account/login", tab.data!!.path)
        // Only the path and the returnto parameter are checked, not the host of the login page.
        assertEquals("cbcsports://authenticate", tab.data!!.getQueryParameter("returnto"))
    }

    @Test
    fun aSignUpRedirectShowsItsDialogOnlyWithAToken() {
        val main = startMain()
        // Without a token, the signup redirect must neither add the dialog nor sign the user in.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cbcsports://authenticate?success-signup=true")))
        idle(2)
        assertNull(main.get().supportFragmentManager.findFragmentByTag("CustomDialogFragment"))

        assertEquals(View.VISIBLE, openSettings().findViewById<View>(R.id.signInButton).visibility)

        // With both the token and success-signup, the dialog is added under the tag
        // CustomDialogFragment.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cbcsports://authenticate?token=standin-token&success-signup=true")))
        idle(3)
        assertNotNull(main.get().supportFragmentManager.findFragmentByTag("CustomDialogFragment"))

        // the system recreates the screen with its dialog after the process was stopped
        val saved = Bundle().also { main.saveInstanceState(it) }
        // A new controller is set up with the saved bundle, so the dialog has to come back from
        // the saved fragment state.
        val restored = Robolectric.buildActivity(MainActivity2::class.java, main.intent).setup(saved)
        idle(2)
        assertNotNull(restored.get().supportFragmentManager.findFragmentByTag("CustomDialogFragment"))
    }

    @Test
    fun theMandatorySignInFlagShowsTheSignInWallOnTheSplash() {
        // The flag is set on the server before the splash starts, so the config the splash fetches
        // carries it.
        server.appConfigFlags["isMandatoryAuthenticationEnabled"] = true
        val splash = startSplash()
        // Idles for up to 20 seconds, and only while no RequireLoginFragment is present. The
        // asserts then check that the wall appeared and that the splash started no other activity.
        repeat(20) { if (splash.supportFragmentManager.fragments.none { it is RequireLoginFragment }) idle(1) }
        assertTrue(splash.supportFragmentManager.fragments.any { it is RequireLoginFragment })
        assertNull(shadowOf(splash).nextStartedActivity)

        splash.findViewById<View>(R.id.btnCreateAccount).performClick()
        idle(1)
        val tab = shadowOf(splash).nextStartedActivity
        assertEquals("/account/signup", tab.data!!.path)
        assertEquals("sportsapp://authenticate", tab.data!!.getQueryParameter("returnto"))
    }

    @Test
    fun theMainScreenAnnouncesTheUpcomingMandatorySignInWhoseSignInOpensTheLoginPage() {
        // commit() writes the flag synchronously, before the splash and main screen read it; with
        // it set, the main screen shows the announcement dialog.
        prefs.legacyPrefs.edit().putBoolean("Onboard Alert", true).commit()
        val main = startMain().get()
        // The cast fails if the latest dialog is of any other type.
        val dialog = ShadowDialog.getLatestDialog() as UpcomingMandatoryAuthenticationDialog
        dialog.findViewById<View>(ca.cyletra.android.R.id.signInButton).performClick()
        idle(1)
        val tab = shadowOf(main).nextStartedActivity
        assertEquals("/account/login", tab.data!!.path)
        assertEquals("sportsapp://authenticate", tab.data!!.getQueryParameter("returnto"))
    }

    /** A returning user's launch: the splash fetches the served config, then leads on to the main screen. */
    private fun startSplash(): SplashActivity {
        // commit() stores First Launch as false before the activity is built, so the splash takes
        // the returning user's path.
        app.getSharedPreferences("ui.SplashActivity", 0).edit().putBoolean("First Launch", false).commit()
        // Uses the package's launch intent, the same one the launcher sends.
        return Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    private fun startMain(): ActivityController<MainActivity2> {
        val splash = startSplash()
        // Screens.await polls until the splash has started an activity. That intent is used
        // unchanged to build MainActivity2, and idle(2) then lets the main screen load.
        val next = Screens.await("the main screen") { shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity2::class.java, next).setup().also { idle(2) }
    }

    private fun openSettings(): OverlayFragmentLaunchActivity {
        // OverlayFragmentLaunchActivity reads ACTION_TYPE to choose its screen; the tests here use
        // value 1 to reach Settings.
        val intent = Intent(app, OverlayFragmentLaunchActivity::class.java).putExtra("ACTION_TYPE", 1)
        val settings = Robolectric.buildActivity(OverlayFragmentLaunchActivity::class.java, intent).setup().get()
        idle(3)
        return settings
    }

    /**
     * Four steps per second, each with 250 ms of looper time and 50 ms of real sleep; for example,
     * idle(2) advances the looper 2 s over eight steps.
     */
    private fun idle(seconds: Int) {
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    companion object {
        /**
         * Set once when the class loads: uncaught exceptions on any thread have their stack traces
         * printed.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }
}
