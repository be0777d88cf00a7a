/*
 * Holds a bucket's screen name, subscreen name, position and configuration.
 */
package ca.cyletra.android.data.entities

import ca.cyletra.android.data.model.BucketContent
import ca.cyletra.android.model.BucketConfiguration

/**
 * Implements BucketContent through its constructor properties, which lets Bucket delegate to it.
 */
data class BucketStandalone(
    override val screenName: String,
    override val subscreenName: String,
    override val position: Int,
    override val configuration: BucketConfiguration
) : BucketContent
