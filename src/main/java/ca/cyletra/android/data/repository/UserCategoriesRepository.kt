/*
 * Contract to save category ids and names, count edits, and read the ids back.
 */
package ca.cyletra.android.data.repository

interface UserCategoriesRepository {
    fun saveUserCategories(ids: List<Int>, names: List<String>)
    fun incrementEditsMade(): Int
    suspend fun getUserCategoriesIds(): List<Int>
}
