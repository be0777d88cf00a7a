/*
 * Returns a set's categories from the local DAO, optionally refreshing that set from the service
 * first; a failed refresh is only logged, so callers still get whatever is stored.
 */
package ca.cyletra.aggregate

import ca.cyletra.logging.Logger

class DefaultCategoriesRepository(
    private val service: AggregateService,
    private val dao: CategoryDao,
    private val logger: Logger,
) : CategoriesRepository {

    override suspend fun getCategories(set: String, sorted: Boolean, shouldFetch: Boolean): List<Category> {
        if (shouldFetch) {
            try {
                val categories = service
                    .getCategories(set)
                    .map { it.copy(set = set) }

                // Each fetched category is stamped with the requested set before that set's stored
                // rows are replaced.
                dao.replaceCategorySet(set, categories)
            } catch (e: Throwable) {
                logger.e(
                    DefaultCategoriesRepository::class.java.simpleName,
                    "Failed to fetch categories ($set) for Sections screen",
                    e
                )
            }
        }

        return if (sorted) {
            dao.getCategoriesSortedByName(set)
        } else {
            dao.getCategories(set)
        }
    }
}
