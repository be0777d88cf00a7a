/*
 * Tests the settings overlay reached from MainActivity2's drawer and what its controls change. The
 * compact switch is read back from CustomizedThemeRepository, the feedback row must start
 * ContactZendeskActivity, and the About screen must show the version. The text-size test sets a
 * size in one OverlayFragmentLaunchActivity, destroys it, and expects the next one to open with
 * that font scale. Another test writes the size keys straight to preferences and expects
 * MainActivity2 to be recreated. The Olympics test sets static theme flags on CbcUtils and puts
 * them back in finally, because statics outlive a test.
 */
package ca.cyletra.android.sports

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.saved.SavedActivity
import ca.cyletra.android.settings.CustomizedThemeRepository
import ca.cyletra.android.sports.ui.OverlayFragmentLaunchActivity
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcUtils
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import java.util.concurrent.TimeUnit

/** Settings and About from the drawer, and the text size they set. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so each one has the keystore replacement in place.
     */
    @Before fun setUp() = AndroidKeyStoreStandIn.install()

    @After fun tearDown() { stopKoin() }

    @Test
    fun theDrawersSettingsStoresASwitchUnderTheKeyTheAppReads() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        idle(3)
        // The drawer needn't be opened: the row is already in the view hierarchy, and performClick
        // runs its listener.
        main.findViewById<View>(R.id.settingsContainer).performClick()
        val next = shadowOf(main).nextStartedActivity
        // The settings open as an OverlayFragmentLaunchActivity. Its intent, extras included, is
        // reused to build that activity next.
        assertEquals(OverlayFragmentLaunchActivity::class.java.name, next.component!!.className)

        val settings = Robolectric.buildActivity(OverlayFragmentLaunchActivity::class.java, next).setup().get()
        idle(1)
        // The same instance the settings screen writes to, taken from the global Koin graph.
        val themes = KoinJavaComponent.get<CustomizedThemeRepository>(CustomizedThemeRepository::class.java)
        assertEquals(false, themes.isCompactMode)
        settings.findViewById<View>(R.id.compactThemeSwitchContainer).performClick()
        // The switch stores the value at once, before the screen closes.
        assertEquals(true, themes.isCompactMode)

        settings.findViewById<View>(R.id.feedbackContainer).performClick()
        assertEquals(ContactZendeskActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.aboutUsContainer).performClick()
        idle(1)
        // About replaces the settings content in the same activity after a second of idling.
        assertTrue(settings.findViewById<TextView>(R.id.settings_about_version).text.contains("5.8.1"))
    }

    @Test
    fun aTextSizeSetInSettingsIsTheFontScaleOfTheNextScreen() {
        val controller = Robolectric.buildActivity(OverlayFragmentLaunchActivity::class.java, overlay(1)).setup()
        idle(1)
        val settings = controller.get()
        // The text-size switch is turned on before the bar is moved.
        settings.findViewById<View>(R.id.textSizeSwitchContainer).performClick()
        settings.findViewById<SeekBar>(R.id.seekBar).progress = 6
        settings.findViewById<View>(R.id.settings_activity_close_button).performClick()
        // The first activity is fully destroyed, so the size the next screen gets must have been
        // stored, not held in that activity.
        controller.pause().stop().destroy()

        val about = Robolectric.buildActivity(OverlayFragmentLaunchActivity::class.java, overlay(5)).setup().get()
        // The font scale is read from the new activity's resources, so the stored size is applied
        // when a screen is created. The assertion expects bar position 6 to give 1.4.
        assertEquals(1.4f, about.resources.configuration.fontScale, 0.001f)
        val version = about.findViewById<TextView>(R.id.settings_about_version).text.toString()
        assertTrue(version, version.contains("5.8.1"))
    }

    @Test
    fun aFontScaleChangeRecreatesTheMainScreen() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup()
        idle(2)
        val before = main.get()
        // Both keys are changed while MainActivity2 runs: a custom size of 1.2 and
        // use_default_text_size off.
        CbcSharedPreferences.getInstance(app).legacyPrefs.edit().putFloat("key_text_size", 1.2f)
            .putBoolean("use_default_text_size", false).commit()
        idle(1)
        // After recreation the controller holds a new activity instance and the old one is
        // destroyed.
        assertTrue(before !== main.get() && before.isDestroyed)
    }

    @Test
    fun underTheOlympicsThemeAStoredDarkThemeLeavesAScreenAsItIs() {
        // The static flag is set before the activity is built, so the activity sees it from
        // creation.
        CbcUtils.CURRENT_THEME_OLYMPICS = true
        try {
            app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.key_dark_theme), true).commit()
            val saved = Robolectric.buildActivity(SavedActivity::class.java, Intent(app, SavedActivity::class.java)).setup()
            val before = saved.get()
            idle(1)
            // The same instance, not destroyed: no recreation happened for the stored dark theme.
            assertTrue(before === saved.get() && !before.isDestroyed)
        } finally {
            // Both static flags are reset to false, because statics stay set for later tests in
            // the same JVM.
            CbcUtils.CURRENT_THEME_OLYMPICS = false
            CbcUtils.CURRENT_THEME_DARK = false
        }
    }

    private fun overlay(type: Int) = Intent(app, OverlayFragmentLaunchActivity::class.java).putExtra("ACTION_TYPE", type)

    private fun idle(seconds: Int) {
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    companion object {
        /**
         * Set once when the class loads. It prints exceptions from background threads instead of
         * letting them end the JVM silently.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }
}
