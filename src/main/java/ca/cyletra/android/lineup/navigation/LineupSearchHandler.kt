/*
 * Accepts every query, wraps it in search navigation details for the given handler and always
 * reports it as handled.
 */
package ca.cyletra.android.lineup.navigation

import ca.cyletra.android.main.delegates.SearchDelegate
import ca.cyletra.android.navigation.NavDetailsHandler

class LineupSearchHandler : SearchDelegate.Handler {
    override fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean {
        navDetailsHandler.handleNavDetails(SearchNavDetails(query))

        return true
    }
}
