package ca.cyletra.android.data.migration

import ca.cyletra.android.data.db.ContentStateDao
import ca.cyletra.android.data.db.LegacySaveManagement
import ca.cyletra.android.data.db.Transactor
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.lineup.LineupItemDao

/**
 * Moves saved stories and saved Lineups to the new format.
 *
 * The `transactor` is provided to make sure the migration is all or nothing:
 * if either of the operation fail, all the database operations are rolled back.
 */
class DefaultLegacySavedContentMigrator(
    private val transactor: Transactor,
    private val contentStateDao: ContentStateDao,
    private val lineupItemDao: LineupItemDao,
    private val legacy: LegacySaveManagement,
): LegacySavedContentMigrator {
    /**
     * Both reads and both writes run in one transaction, so a failure in either write leaves
     * neither applied.
     */
    override suspend fun migrate() {
        transactor.withTransaction {
            val legacyStories = legacy.getSavedLineupDbRowsAsAggregateItems()

            val legacyLineups = legacy.querySavedStories()

            // The same source id can appear in both sets, so ids are de-duplicated before one
            // content state per id is written.
            val ids = (legacyLineups.map{it.sourceId} + legacyStories.map{it.sourceId}).distinct()

            lineupItemDao.insert(legacyStories)
            contentStateDao.upsert(ids.map { ContentState(it, true, null) })
        }
    }
}
