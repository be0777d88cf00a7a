/*
 * Exposes a BucketConfiguration, an Int position, and nullable screen and subscreen names.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.model.BucketConfiguration

interface BucketContent {
    val configuration: BucketConfiguration
    val position: Int
    val screenName: String?
    val subscreenName: String?
}
