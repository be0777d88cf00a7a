/*
 * Stores the user's chosen category ids in shared preferences as strings and keeps a running count
 * of feed edits.
 */
package ca.cyletra.android.sports.managemyfeed

import ca.cyletra.android.data.repository.UserCategoriesRepository
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.logging.Logger

class ManageMyFeedRepository(
    private val prefs: CbcSharedPreferences,
    private val logger: Logger
) : UserCategoriesRepository {
    override suspend fun getUserCategoriesIds(): List<Int> {
        // Ids come back from their stored string form, so a non-numeric stored entry would throw
        // here.
        return prefs.getSelectedCategoryIds().map { it.toInt() }
    }

    override fun saveUserCategories(
        ids: List<Int>,
        names: List<String>
    ) {
        // Names are not stored. The ids go into a set, so order is lost and duplicates merge: [3,
        // 1, 3] becomes {"3", "1"}.
        prefs.putSelectedCategoryIds(ids.map { it.toString() }.toMutableSet())
    }

    override fun incrementEditsMade(): Int {
        // A missing counter reads as 0, so the first call stores and returns 1.
        val prevNumberOfEdits = prefs.getInteger("key_regions_edit_pref", 0)
        val newNumberOfEdits = prevNumberOfEdits + 1
        prefs.putInteger("key_regions_edit_pref", newNumberOfEdits)
        logger.d("ManageMyFeed", "Number of edits to Manage My Feed made: $newNumberOfEdits")
        return newNumberOfEdits
    }
}
