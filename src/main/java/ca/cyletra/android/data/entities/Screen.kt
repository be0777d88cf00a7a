/*
 * Room row in the screens table, keyed by name; every other column, background included, is
 * nullable.
 */
package ca.cyletra.android.data.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ca.cyletra.android.model.Background

@Entity(tableName = "screens")
data class Screen(
    @PrimaryKey val name: String,
    val filename: String?,
    val version: Int?,
    val description: String?,
    val background: Background?
)
