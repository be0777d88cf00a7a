/*
 * Helpers for tests that drive MainActivity2: starting it, switching bottom tabs, finding the
 * fragment a tab shows, and waiting for rows and views. Every wait goes through await, which
 * retries a probe up to 60 times with 250 ms of main-looper time and a 100 ms sleep between tries,
 * and treats a thrown exception like null. findAll walks a view tree depth first and serves texts,
 * click and awaitInList.
 */
package ca.cyletra.android.sports

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.main.MainActivity2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Drives the app's screens as a person would, waiting on the app's own background work between steps. */
object Screens {
    fun startMain(): MainActivity2 {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity2::class.java)
        // Two seconds of idling let the activity's startup work run before the caller looks at it.
        return Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get().also { idle(2) }
    }

    fun selectTab(main: MainActivity2, title: String) {
        val nav = main.findViewById<BottomNavigationView>(ca.cyletra.android.R.id.bottomNavigationView)
        // first throws NoSuchElementException when no tab has that title. Setting selectedItemId
        // selects the item through the view's own listener.
        nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == title }.itemId
        idle(1)
    }

    /** The screen the main screen's current tab shows. */
    fun shown(main: MainActivity2): Fragment? =
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * The fragment must match by simple class name and already have its view, so callers can
     * search its views at once.
     */
    fun awaitShown(main: MainActivity2, name: String): Fragment =
        await(name) { shown(main)?.takeIf { it.javaClass.simpleName == name && it.view != null } }

    /** The first view of a list that [found] picks, the list scrolled on until it comes into view. */
    fun <T : Any> awaitInList(fragment: Fragment, what: String, found: (View) -> T?): T = await(what) {
        // Each miss scrolls the first RecyclerView by a third of its height and returns null, so
        // await retries with the next rows in view. Over 60 tries a row well below the fold comes
        // into view.
        val list = findAll(fragment.requireView(), RecyclerView::class.java).first()
        (0 until list.childCount).firstNotNullOfOrNull { found(list.getChildAt(it)) }
            ?: null.also { list.scrollBy(0, list.height / 3) }
    }

    /**
     * A row matches when any of its shown TextViews has exactly this text.
     */
    fun awaitRow(fragment: Fragment, text: String): View = awaitInList(fragment, "a row $text") { row -> row.takeIf { texts(it).contains(text) } }

    fun click(view: View) {
        // Clicks the first view in depth-first order that has a click listener, starting with the
        // view itself, so a clickable row container wins over its children. first throws when no
        // such view exists.
        findAll(view, View::class.java).first { it.hasOnClickListeners() }.performClick()
        idle(1)
    }

    /**
     * isShown also checks every ancestor's visibility, so text in hidden parents is left out.
     */
    fun texts(root: View): List<String> = findAll(root, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    fun <T : View> findAll(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            // The root itself is included when it is of the type.
            if (type.isInstance(v)) found += type.cast(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    fun <T : Any> await(what: String, probe: () -> T?): T {
        repeat(60) {
            // A probe that throws, for example requireView before the view exists, counts as a
            // miss and is retried.
            runCatching(probe).getOrNull()?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        // After 60 misses, about 15 s of looper time, the message names what was awaited.
        throw AssertionError("no $what")
    }

    fun idle(seconds: Int) {
        // Each second is four rounds of 250 ms of looper time, with a 50 ms real sleep for
        // background threads.
        repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }
}
