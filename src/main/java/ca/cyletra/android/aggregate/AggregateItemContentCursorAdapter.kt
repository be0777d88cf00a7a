/*
 * Maps the cursor's current row onto AggregateItemContent by reading every value once, in the
 * constructor, from generic dataN columns. The cursor must already be positioned on a row, and the
 * adapter keeps no reference to it afterwards. A missing column makes getColumnIndexOrThrow throw
 * during construction.
 */
package ca.cyletra.android.aggregate

import android.database.Cursor
import ca.cyletra.aggregate.AggregateItemContent
import ca.cyletra.aggregate.Components
import ca.cyletra.android.utils.DateUtils
import java.util.TimeZone

class AggregateItemContentCursorAdapter(cursor: Cursor) : AggregateItemContent {

    override val id: String = cursor.getString(cursor.getColumnIndexOrThrow("data3"))
    override val type: String = cursor.getString(cursor.getColumnIndexOrThrow("data4"))
    override val components: Components? = null
    override val sourceId: String = cursor.getString(cursor.getColumnIndexOrThrow("data6"))
    override val source: String = cursor.getString(cursor.getColumnIndexOrThrow("data5"))
    override val imageLarge: String? = cursor.getString(cursor.getColumnIndexOrThrow("data12"))
    override val imageSmall: String? = cursor.getString(cursor.getColumnIndexOrThrow("data13"))
    override val onLiveTime: Long = 0
    /**
     * Parsed with the given pattern in the device's default time zone; a null column gives 0.
     */
    override val updatedAt: Long = cursor.getString(cursor.getColumnIndexOrThrow("data14"))?.let { DateUtils.getLongFromUnknownStringFormat(it, "MMM dd, yyyy h:m a", TimeZone.getDefault()) } ?: 0
    override val description: String = cursor.getString(cursor.getColumnIndexOrThrow("data8")) ?: ""
    override val title: String = cursor.getString(cursor.getColumnIndexOrThrow("data7")) ?: ""
    override val url: String? = cursor.getString(cursor.getColumnIndexOrThrow("data9"))
    override val embedTypes: String? = cursor.getString(cursor.getColumnIndexOrThrow("data23"))
    override val flag: String = cursor.getString(cursor.getColumnIndexOrThrow("data15")) ?: ""
    /**
     * Cursor.getInt returns a primitive, so this value is never null despite its nullable type.
     */
    override val mediaDuration: Int? = cursor.getInt(cursor.getColumnIndexOrThrow("data17"))
    override val mediaStreamType: String? = cursor.getString(cursor.getColumnIndexOrThrow("data18"))
    /**
     * Null or non-numeric text in data25 falls back to 0.
     */
    override val publishedAt: Long = cursor.getString(cursor.getColumnIndexOrThrow("data25"))?.toLongOrNull() ?: 0
}
