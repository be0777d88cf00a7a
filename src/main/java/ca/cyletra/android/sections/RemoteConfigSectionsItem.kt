/*
 * Describes one entry of a remote-config section. Only title, type and tracking are required;
 * every other field is nullable. RemoteConfigSectionsRepository maps each entry through
 * sectionItem together with the section's filename.
 */
package ca.cyletra.android.sections

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.navigation.GraphDescription

data class RemoteConfigSectionsItem(
    val title: String,
    val toolbarTitle: String?,
    val subtitle: String?,
    val sportId: Int?,
    val subTabs: List<GraphDescription.SubTabs>?,
    val type: String,
    val filename: String?,
    val image: String?,
    val featureName: String?,
    val screenName: String?,
    val tracking: Tracking,
    val backgroundHeader: Background?,
    val aggregateRequest: AggregateRequest?
)
