/*
 * Exposes GlobalScope as one named scope for coroutines tied to no lifecycle.
 */
package ca.cyletra.android.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

object ApplicationScope : CoroutineScope by GlobalScope
