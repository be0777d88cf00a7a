/*
 * Combines saved state from three stores: the content-state table, lineup items copied under the
 * saved screen, and the legacy save store. It keeps them in step when items are saved or unsaved.
 * Reads follow the content-state flow, and each emission re-queries the legacy stories and
 * saved-screen lineup items. Writes run inside the transactor and update content state, then the
 * lineup copy, then the legacy offline flag.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.db.ContentStateDao
import ca.cyletra.android.data.db.LegacySaveManagement
import ca.cyletra.android.data.db.Transactor
import ca.cyletra.android.data.entities.ContentState
import ca.cyletra.android.lineup.LineupItemDao
import ca.cyletra.android.saved.SavedItem
import ca.cyletra.android.saved.SavedRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
class LegacyInteroperableSavingRepository(
    private val transactor: Transactor,
    private val contentStateDao: ContentStateDao,
    private val lineupItemDao: LineupItemDao,
    private val legacy: LegacySaveManagement,
    private val savedScreenName: String = "saved",
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
) : SavedRepository, SavedContentToggler {
    override fun querySavedItems(): Flow<List<SavedItem>> {
        // Lineup-derived items come before legacy stories in the list, so distinctBy keeps the
        // lineup version when both share a sourceId.
        return contentStateDao.queryAll().map { contentState ->
            val savedStories = withContext(ioDispatcher) {
                legacy.querySavedStories(contentState)
            }
            val lineupItems = lineupItemDao.queryByScreenName(savedScreenName)

            (lineupItems.toSavedItems(contentState) + savedStories)
                .distinctBy { it.sourceId }
        }
    }

    override suspend fun toggle(id: String, isDownloadableStory: Boolean) = transactor.withTransaction {
        // An id with no stored row counts as unsaved, so toggling it saves it.
        val isSaved = contentStateDao.queryById(id)?.isSaved ?: false
        when {
            isSaved -> {
                unsaveContent(id)
                ToggleResult.UNSAVED
            }
            // A downloadable story is saved only if legacy.download returns true. Otherwise
            // nothing is written and FAILED_TO_DOWNLOAD is returned.
            isDownloadableStory && !legacy.download(id) -> ToggleResult.FAILED_TO_DOWNLOAD
            else -> {
                saveContent(id)
                ToggleResult.SAVED
            }
        }
    }

    // All ids are unsaved within one transaction rather than one transaction per id.
    override suspend fun unsave(ids: List<String>) {
        transactor.withTransaction {
            ids.forEach { id -> unsaveContent(id) }
        }
    }

    private suspend fun saveContent(id: String) {
        contentStateDao.upsert(ContentState(
            id = id,
            isSaved = true,
            timeSaved = currentTimeProvider()
        ))

        // If the item is found in any lineup screen, copy it into the saved screen
        // (the saved copy keeps its source id in subscreenName, where the DAO's queries look for it)
        lineupItemDao.queryAll().firstOrNull { it.sourceId == id }?.let {
            lineupItemDao.insert(it.copy(
                localId = 0,
                screenName = savedScreenName,
                subscreenName = id,
            ))
        }
        legacy.enableStoryOffline(id)
    }

    private suspend fun unsaveContent(id: String) {
        // Unsaving keeps the row and upserts it with isSaved false and timeSaved cleared, rather
        // than deleting it.
        contentStateDao.upsert(ContentState(id = id, isSaved = false, timeSaved = null))
        lineupItemDao.deleteByScreenNameAndSourceId(screenName = savedScreenName, sourceId = id)
        legacy.disableStoryOffline(id)
    }
}
