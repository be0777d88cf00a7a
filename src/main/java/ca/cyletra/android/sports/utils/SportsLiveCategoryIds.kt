/*
 * Implements LiveCategoryIds by checking an id against an injected list, whose default holds one
 * entry.
 */
package ca.cyletra.android.sports.utils

import ca.cyletra.android.utils.LiveCategoryIds

class SportsLiveCategoryIds(
    private val liveCategoryIds: List<Int> = listOf(160)
) : LiveCategoryIds {

    override fun contains(id: Int): Boolean {
        return liveCategoryIds.contains(id)
    }
}
