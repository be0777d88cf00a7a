/*
 * Sets up the toolbar's radio and search items for the current screen and routes submitted
 * searches. setUp stores the search item, which onNewIntent later collapses. onNewIntent trims the
 * query and ignores blank ones. It then records the query in recent suggestions, collapses the
 * search view and offers the query to each handler in list order.
 */
package ca.cyletra.android.main.delegates

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

import ca.cyletra.android.R
import ca.cyletra.android.data.provider.RecentSuggestionsProvider
import ca.cyletra.android.lineup.navigation.LineupSearchHandler
import ca.cyletra.android.navigation.NavDetailsHandler

/**
 * Wires the toolbar's search item to the activity's searchable configuration, and turns the
 * ACTION_SEARCH intents it produces into navigation: the first [Handler] that claims the query
 * handles it, and the lineup search handles whatever none of them claims.
 */
class SearchDelegate(
    private val activity: AppCompatActivity,
    private val navDetailsHandler: NavDetailsHandler,
    private val handlers: List<Handler>,
    private val lineupHandler: LineupSearchHandler
) {

    interface Handler {
        /**
         * Returns true when the query was handled, so no later handler sees it.
         */
        fun handle(navDetailsHandler: NavDetailsHandler, query: String): Boolean
    }

    /**
     * Keeps the handler list and lineup handler, so each activity supplies only itself and its
     * navigation handler.
     */
    class Factory(
        private val handlers: List<Handler>,
        private val lineupHandler: LineupSearchHandler
    ) {
        fun create(activity: AppCompatActivity, navDetailsHandler: NavDetailsHandler) =
            SearchDelegate(activity, navDetailsHandler, handlers, lineupHandler)
    }

    /**
     * Stored by setUp. It stays null when the menu has no search item, and onNewIntent then skips
     * collapsing.
     */
    private var searchItem: MenuItem? = null

    fun setUp(menu: Menu, isInSearchMode: Boolean, hideRadioIcon: Boolean) {
        // The safe call leaves a menu without the radio item untouched.
        menu.findItem(R.id.listenRadio)?.isVisible = !hideRadioIcon

        // Without a search item, the rest of setUp is skipped, including the searchable setup.
        val item = menu.findItem(R.id.search) ?: return
        searchItem = item
        // The search results screen keeps the toolbar search hidden; back leaves search mode.
        item.isVisible = !isInSearchMode

        (item.actionView as? SearchView)?.let { searchView ->
            val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            // The SearchView submits through the activity's searchable configuration, which
            // produces the intent onNewIntent reads.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        }
    }

    fun onNewIntent(intent: Intent) {
        // Example: the extra "  news " becomes "news". An extra of only spaces trims to empty and
        // is dropped here, as is a missing extra.
        val query = intent.getStringExtra(SearchManager.QUERY)?.trim()
        if (query.isNullOrEmpty()) return

        // Only non-blank, trimmed queries reach recent suggestions.
        SearchRecentSuggestions(
            activity,
            RecentSuggestionsProvider.AUTHORITY,
            RecentSuggestionsProvider.MODE
        ).saveRecentQuery(query, null)
        searchItem?.collapseActionView()

        // none stops at the first handler that returns true, so later handlers are not called. The
        // lineup handler runs only when every handler declined or the list is empty.
        if (handlers.none { it.handle(navDetailsHandler, query) }) {
            lineupHandler.handle(navDetailsHandler, query)
        }
    }
}
