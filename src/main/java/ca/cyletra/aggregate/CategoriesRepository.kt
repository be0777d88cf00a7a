/*
 * Loads a set's categories, optionally sorted; shouldFetch defaults to true.
 */
package ca.cyletra.aggregate

interface CategoriesRepository {
    suspend fun getCategories(set: String, sorted: Boolean, shouldFetch: Boolean = true): List<Category>
}
