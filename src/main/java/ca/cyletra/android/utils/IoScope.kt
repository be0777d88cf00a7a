/*
 * A shared IO-dispatcher scope whose SupervisorJob keeps one failing child from cancelling the
 * others.
 */
package ca.cyletra.android.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object IoScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
