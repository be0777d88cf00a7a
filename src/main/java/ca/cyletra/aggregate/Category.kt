/*
 * Room entity and Moshi model for one category row; localId is the generated key, id has no
 * uniqueness constraint, and metadata's fields become columns here.
 */
package ca.cyletra.aggregate

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "category")
data class Category(
    @PrimaryKey(autoGenerate = true) val localId: Int = 0,
    val set: String? = null,
    val id: Int,
    val name: String,
    val slug: String,
    val image: String?,
    @Embedded val metadata: Metadata
)
