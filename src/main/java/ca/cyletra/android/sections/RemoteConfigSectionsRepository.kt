/*
 * Implements SectionsRepository with the DAO as the single source of returned data. It fetches a
 * section file, converts each entry with sectionItem, stores the results under that filename, and
 * then reads them back from the DAO.
 */
package ca.cyletra.android.sections

import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.logging.Logger

class RemoteConfigSectionsRepository(
    private val service: RemoteConfigService,
    private val dao: SectionItemDao,
    private val logger: Logger
) : SectionsRepository {
    override suspend fun getSectionItems(filename: String): List<SectionItem> {
        // On failure, fall back to whatever is already cached for this section
        try {
            val items = service.fetchSection(filename)
                .items.map { sectionItem(it, filename) }
            // This runs only after the fetch and every mapping succeed, so a failure at either
            // step leaves the stored items unchanged.
            dao.replaceSectionItems(filename, items)
        } catch (e: Throwable) {
            logger.e(
                RemoteConfigSectionsRepository::class.java.simpleName,
                "Failed to fetch section ($filename) for Sections screen",
                e
            )
        }
        // This read happens after any write, so it returns the fresh items or the earlier cache.
        return dao.getSectionItems(filename)
    }
}
