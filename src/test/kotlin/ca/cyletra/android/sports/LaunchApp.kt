/*
 * Launches the app from its launcher intent under Robolectric and follows up to six activities it
 * starts, printing each screen's visible view tree and saving a PNG of it. Each round builds the
 * activity from the current intent, runs settle, records the screen with show, taps any onboarding
 * buttons it finds, and takes the next started activity's intent. settle runs before every
 * capture, so each picture shows the screen after the app's own background work. show hands the
 * tree to print, which recurses through it.
 */
package ca.cyletra.android.sports

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.io.File

/**
 * The start command (README, "Start"): starts the stand-in server, then launches the app from its launcher intent under Robolectric, with the
 * manifest's Application, follows the activities it starts, and for each screen it reaches prints the views
 * (class, id, text) and writes a PNG to target/screens/. `-Dlaunch.returning=true` starts as a returning user
 * (the first-launch onboarding already seen). Not a test (Surefire skips it unless asked by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        AndroidKeyStoreStandIn.install()
        // With -Dlaunch.log=true, Robolectric's log goes to stdout and the FirebaseCrashlytics tag
        // logs at verbose level.
        if (System.getProperty("launch.log") == "true") { org.robolectric.shadows.ShadowLog.stream = System.out; org.robolectric.shadows.ShadowLog.setLoggable("FirebaseCrashlytics", android.util.Log.VERBOSE) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // the system creates the manifest's androidx.startup provider (ProcessLifecycleOwner) at process start; Robolectric doesn't
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        if (System.getProperty("launch.returning") == "true") {
            // commit() writes synchronously, so the flag is stored before the splash reads it and
            // skips the onboarding.
            app.getSharedPreferences("ui.SplashActivity", 0).edit().putBoolean("First Launch", false).commit()
        }
        // the stand-in for the app's servers, unless one is running already (README, "Stand-ins")
        val server = runCatching { StandInServer().start(URI(app.getString(R.string.url_base_cbc)).port) }.getOrNull()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        // At most six activities are followed; the walk also ends once no activity is started.
        while (intent != null && step < 6) {
            // An intent with no explicit component ends the walk.
            val component = intent.component ?: break.also { println("== leaves the app: $intent") }
            val cls = Class.forName(component.className).asSubclass(Activity::class.java)
            // setup() takes the activity through create, start and resume and makes it visible.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle(activity)
            // The step counter prefixes each name, so the PNGs sort in the order reached, e.g.
            // 0-SplashActivity, then 1-SplashActivity-btnSure.
            show(activity, "${step++}-${cls.simpleName}")
            // first launch: the onboarding's buttons lead on, as a person would tap them
            for (name in listOf("btnSure", "btnGetStarted")) {
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                // Screens without these buttons skip them.
                val button = activity.window.decorView.findViewById<View>(id) ?: continue
                button.performClick()
                settle(activity)
                show(activity, "${step++}-${cls.simpleName}-$name")
            }
            // nextStartedActivity consumes the recorded intent; null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        // server is null when start threw, for example because the port was already taken, so only
        // a server this run started is stopped.
        server?.stop()
    }

    /** Runs the main looper (and lets the app's background work finish) until the screen moves on or 10 s pass. */
    private fun settle(activity: Activity) {
        // Up to 40 rounds of 250 ms of main-looper time plus 250 ms of real sleep. The sleep lets
        // the app's background threads progress between looper runs.
        for (i in 0 until 40) {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS)
            // peek does not consume the started intent, so launch() can still take it with
            // nextStartedActivity.
            if (shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing) break
            Thread.sleep(250)
        }
        // Runs whatever is due now, including work posted after the last round.
        ShadowLooper.idleMainLooper()
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== screen $name")
        print(root, 0)
        // coerceAtLeast(1) avoids the exception createBitmap throws for a zero size, as happens
        // with a decor view that has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screens on the first capture.
        val out = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality argument has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> ${out.path}")
    }

    private fun print(view: View, depth: Int) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        // Only ids with a nonzero top byte are looked up, so ids made at runtime, such as those
        // from View.generateViewId, print no name. A failed lookup also prints none.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
            (text?.let { " \"$it\"" } ?: "") + " [${view.width}x${view.height}]")
        // Each level of depth indents its children by two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
