/*
 * Starts WorkManager with a supplied Configuration, keeping both until initialize runs.
 */
package ca.cyletra.android.data.work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

class CbcWorkInitializer(
    private val appContext: Context,
    private val configuration: Configuration
) {
    fun initialize() {
        // WorkManager allows one initialization per process, so calling this a second time throws
        // IllegalStateException.
        WorkManager.initialize(appContext, configuration)
    }
}
