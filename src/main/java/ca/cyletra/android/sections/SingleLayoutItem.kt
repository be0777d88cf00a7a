/*
 * Section entry built from the SingleLayout type, which requires an aggregateRequest.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking

data class SingleLayoutItem(
    override val title: String,
    override val imageUrl: String?,
    override val tracking: Tracking,
    val aggregateRequest: AggregateRequest,
    val toolbarTitle: String?,
) : Item()
