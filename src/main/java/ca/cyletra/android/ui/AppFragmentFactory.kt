/*
 * Builds fragments from suppliers keyed by fragment class. It falls back to default instantiation
 * when a class has no supplier or its supplier returns null.
 */
package ca.cyletra.android.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class AppFragmentFactory(
    private val fragments: Map<Class<out Fragment>, () -> Fragment?>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

        return loadFragmentClass(classLoader, className)
            .let {
                fragments.get(it)?.invoke()
            } ?: super.instantiate(classLoader, className)

    }
}
