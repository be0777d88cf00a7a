/*
 * Starts the legacy migration in the given scope unless the preference flag shows it already ran.
 */
package ca.cyletra.android.data.migration

import ca.cyletra.android.utils.CbcSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LegacySavedContentMigratorWrapper(
    private val prefs: CbcSharedPreferences,
    private val migrator: LegacySavedContentMigrator,
    private val scope: CoroutineScope,
) {
    fun migrate() {
        if (prefs.hasMigratedSavedContent()) { return }

        // The flag is set before launching, so later calls skip the migration even if this run
        // fails.
        prefs.setHasMigratedSavedContent()
        scope.launch {
            migrator.migrate()
        }
    }
}
