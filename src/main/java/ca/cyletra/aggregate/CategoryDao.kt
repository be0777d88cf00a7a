/*
 * Room DAO that reads, clears and replaces the category rows of one set; set is backtick-quoted
 * because it is an SQL keyword.
 */
package ca.cyletra.aggregate

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CategoryDao : BaseDaoSuspending<Category> {
    @Query("SELECT * FROM category WHERE `set` = :set")
    suspend fun getCategories(set: String): List<Category>

    @Query("SELECT * FROM category WHERE `set` = :set ORDER BY name")
    suspend fun getCategoriesSortedByName(set: String): List<Category>

    @Query("DELETE FROM category WHERE `set` = :set")
    suspend fun deleteCategories(set: String)

    /**
     * Runs as one transaction, so a failed insert also undoes the delete.
     */
    @Transaction
    suspend fun replaceCategorySet(set: String, categories: List<Category>) {
        deleteCategories(set)
        insert(categories)
    }
}
