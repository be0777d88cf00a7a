/*
 * Ties one user setting to a preferences key, a non-empty check and a change applied to aggregate
 * requests.
 */
package ca.cyletra.android.utils

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.android.model.UserSetting

interface UserSettingBehaviour {
    val userSetting: UserSetting
    val prefsKey: String

    fun hasNonEmptySettings(): Boolean

    fun augmentAggregateRequest(aggregateRequest: AggregateRequest): AggregateRequest
}
