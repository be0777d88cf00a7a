/*
 * Contract for a suspending move of legacy saved content.
 */
package ca.cyletra.android.data.migration

interface LegacySavedContentMigrator {
    suspend fun migrate()
}
