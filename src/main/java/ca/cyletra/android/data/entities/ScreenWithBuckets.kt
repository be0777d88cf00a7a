/*
 * Room loads one Screen plus every Bucket whose screen_name equals its name, or an empty list if
 * none.
 */
package ca.cyletra.android.data.entities

import androidx.room.Embedded
import androidx.room.Relation

data class ScreenWithBuckets(
    @Embedded
    val screen: Screen,
    @Relation(
        parentColumn = "name",
        entityColumn = "screen_name",
        entity = Bucket::class,
    )
    val buckets: List<Bucket>
)
