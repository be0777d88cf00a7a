/*
 * Supplies the categories user setting: it reports whether any category ids are stored and adds
 * the stored ids to an aggregate request as a copy.
 */
package ca.cyletra.android.utils

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.UserSetting

class CategoriesUserSettingBehaviour(private val cbcSharedPreferences: CbcSharedPreferences) :
    UserSettingBehaviour {
    override val userSetting: UserSetting = UserSetting.CATEGORIES
    override val prefsKey: String = cbcSharedPreferences.selectedCategoryIdsPrefsKey

    override fun hasNonEmptySettings(): Boolean {
        return cbcSharedPreferences.selectedCategoryIds.isNotEmpty()
    }

    override fun augmentAggregateRequest(aggregateRequest: AggregateRequest): AggregateRequest {
        // Non-numeric ids are dropped and the rest are sorted numerically before joining, so the
        // result does not depend on set order. For example, {"12","3","x"} becomes "3,12".
        val categoryIds = cbcSharedPreferences.getSelectedCategoryIds().mapNotNull { it.toIntOrNull() }.sorted().joinToString(",")
        return aggregateRequest.copy(categoryIds = categoryIds)
    }
}
