/*
 * Pairs a Fragment class with a no-argument lambda that builds an instance.
 */
package ca.cyletra.android.utils

import androidx.fragment.app.Fragment

interface FragmentFactoryParams {
    val clazz: Class<out Fragment>
    val creator: () -> Fragment
}
