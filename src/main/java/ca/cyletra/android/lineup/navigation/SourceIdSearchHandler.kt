/*
 * Spots search queries shaped like content source ids and sends them to a source-id lineup instead
 * of a normal search.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.utils.is9CmsId
import ca.cyletra.android.utils.isPolopolyId

class SourceIdSearchHandler : SearchDelegate.Handler {
    /**
     * If [query] is a SourceId search, return true and calling [NavDetailsHandler.handleNavDetails] with
     * [SourceIdSearchNavDetails]. Returns false otherwise.
     */
    override fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean {
        when {
            query.isPolopolyId() || query.isMpxId() || query.is9CmsId() -> {
                // Thirteen-digit ids get a media URL prefix, so 1234567890123 becomes that prefix
                // plus the digits. Other matching ids pass through unchanged.
                val sourceId = if (query.isMpxId()) "http://mps.theplatform.com/data/Media/$query" else query
                navDetailsHandler.handleNavDetails(SourceIdSearchNavDetails(sourceId))
            }
            else -> {
                return false
            }
        }
        return true
    }

    private fun String.isMpxId(): Boolean {
        // Length is checked first, so 12 digits fail, and so do 13 characters that include a
        // letter.
        return this.length == 13 && this.all(Character::isDigit)
    }
}
