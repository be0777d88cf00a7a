/*
 * Finds the first behaviour in the given list that matches a user setting or preferences key, and
 * delegates to it.
 */
package ca.cyletra.android.utils

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.UserSetting

class UserSettingBehaviours(private val userSettingBehaviours: List<UserSettingBehaviour>) {
    /**
     * first throws NoSuchElementException when no behaviour matches, unlike the lookups below,
     * which return false or null.
     */
    fun augmentAggregateRequest(userSetting: UserSetting, aggregateRequest: AggregateRequest):
            AggregateRequest =
        userSettingBehaviours.first { it.userSetting == userSetting }
            .run { augmentAggregateRequest(aggregateRequest) }

    fun hasNonEmptySettings(userSetting: UserSetting) =
        userSettingBehaviours.firstOrNull { it.userSetting == userSetting }
            ?.run { hasNonEmptySettings() } ?: false

    fun getUserSettingByPrefsKey(prefsKey: String) =
        userSettingBehaviours.firstOrNull { prefsKey == it.prefsKey }?.run { userSetting }
}
