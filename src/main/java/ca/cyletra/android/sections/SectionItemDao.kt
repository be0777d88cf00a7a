/*
 * Reads, deletes and replaces section rows by set value, with replaceSectionItems doing its delete
 * and insert inside one transaction.
 */
package ca.cyletra.android.sections

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ca.cyletra.aggregate.BaseDaoSuspending

@Dao
interface SectionItemDao: BaseDaoSuspending<SectionItem> {
  @Query("SELECT * FROM section where `set` = :set ORDER BY id")
  suspend fun getSectionItems(set: String): List<SectionItem>

  @Query("DELETE FROM section where `set` = :set")
  suspend fun deleteSectionItems(set: String)

  /**
   * If the insert fails, the transaction rolls back the delete.
   */
  @Transaction
  suspend fun replaceSectionItems(set: String, sectionItems: List<SectionItem>) {
    // With an empty list, the set simply ends up with no rows.
    deleteSectionItems(set)
    insert(sectionItems)
  }
}
