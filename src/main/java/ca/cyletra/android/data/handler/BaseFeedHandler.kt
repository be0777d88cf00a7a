package ca.cyletra.android.data.handler

import android.content.ContentValues

/**
 * Base feed handler, expect specific handlers to override parse function.
 */
interface BaseFeedHandler {
    /**
     * Parse a string and return a list of content values.
     */
    fun parse(inputString: String?, contentId: String?): ArrayList<ContentValues>?
}
