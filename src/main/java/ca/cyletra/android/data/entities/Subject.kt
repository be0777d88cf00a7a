/*
 * Room row in the subjects table, keyed by id.
 */
package ca.cyletra.android.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import ca.cyletra.android.model.SubjectType

@Entity(tableName = "subjects")
data class Subject(
    @PrimaryKey
    val id: Int,
    val name: String,
    val subject: String? = null,
    val type: SubjectType,
)  {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode and copy ignore it, and
     * copy resets it to false.
     */
    var isChecked = false
}
