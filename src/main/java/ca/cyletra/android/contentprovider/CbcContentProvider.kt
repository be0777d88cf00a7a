/*
 * Serves the visitor id as a one-column cursor and accepts insert, update and delete of that
 * single value, whatever the uri, selection or arguments. The value is kept in a private
 * preferences file, under the same key as the column name. Subclasses override PROVIDER_NAME,
 * which shapes the authority used by getContentUri and getType, and is left out of
 * getConsumerUrls.
 */
package ca.cyletra.android.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Shares the visitor id between the apps of the same maker. Each app subclasses this provider and
 * names itself through [PROVIDER_NAME]; its authority is that name plus [AUTHORITY_SUFFIX]. The
 * provider holds one row, a single [VISITOR_ID] column, kept in the app's private preferences.
 */
open class CbcContentProvider : ContentProvider() {

    open val PROVIDER_NAME = "ca.cyletra.android"

    private val authority: String
        get() = PROVIDER_NAME + AUTHORITY_SUFFIX

    /**
     * The column holding the visitor id.
     */
    fun getVisitorId(): String = VISITOR_ID

    /**
     * The URI of this app's visitor id.
     */
    fun getContentUri(): Uri = Uri.parse("content://$authority/$PATH_VISITOR")

    /**
     * The URIs of the same provider in the other apps, to read a visitor id they already hold.
     */
    fun getConsumerUrls(): List<String> =
        CONSUMER_PROVIDER_NAMES
            .filter { it != PROVIDER_NAME }
            .map { "content://$it$AUTHORITY_SUFFIX/$PATH_VISITOR" }

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        // An unset id gives an empty cursor that still has the column, rather than null.
        val cursor = MatrixCursor(arrayOf(VISITOR_ID))
        storedVisitorId()?.let { cursor.addRow(arrayOf(it)) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Missing values, or values without the key, return null and change nothing. Otherwise
        // observers of the uri are told after the write is queued by apply.
        val visitorId = values?.getAsString(VISITOR_ID) ?: return null
        preferences().edit().putString(VISITOR_ID, visitorId).apply()
        context?.contentResolver?.notifyChange(uri, null)
        return uri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Returns 1 only when an id was stored before removal, so deleting twice gives 1 and then
        // 0.
        val rows = if (storedVisitorId() != null) 1 else 0
        preferences().edit().remove(VISITOR_ID).apply()
        return rows
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Returns 1 whenever the values hold the key, even when no id was stored before; no change
        // is notified here.
        val visitorId = values?.getAsString(VISITOR_ID) ?: return 0
        preferences().edit().putString(VISITOR_ID, visitorId).apply()
        return 1
    }

    /**
     * Example: with the default name, the type is
     * vnd.android.cursor.item/vnd.ca.cyletra.android.cbccontentprovider.visitor.
     */
    override fun getType(uri: Uri): String = "vnd.android.cursor.item/vnd.$authority.$PATH_VISITOR"

    private fun storedVisitorId(): String? = preferences().getString(VISITOR_ID, null)

    /**
     * requireNotNull throws if this is called before the provider is attached to its context.
     */
    private fun preferences() =
        requireNotNull(context).getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val VISITOR_ID = "cbc_visitor_id"
        const val AUTHORITY_SUFFIX = ".cbccontentprovider"
        private const val PATH_VISITOR = "visitor"
        private const val PREFERENCES_NAME = "cbc_content_provider"

        /**
         * The provider names of the apps that share the visitor id.
         */
        private val CONSUMER_PROVIDER_NAMES = listOf(
            "ca.cyletra.android.sports",
            "ca.cyletra.mobile.android.cbcnewsandroidwebview",
            "ca.cyletra.android.cbctv"
        )
    }
}
