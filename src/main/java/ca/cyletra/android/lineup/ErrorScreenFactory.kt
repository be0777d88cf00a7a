/*
 * Maps a fixed error-screen name to a new screen instance on each call, and any other name throws
 * IllegalArgumentException.
 */
package ca.cyletra.android.lineup

class ErrorScreenFactory {

    fun create(name: String): ErrorScreen {

        return when (name) {
            "no_results_error_screen" -> NoResultsErrorScreen()
            "offline_articles_error_screen" -> OfflineArticlesErrorScreen()
            "no_search_results_error_screen" -> NoSearchResultsErrorScreen()
            else -> throw IllegalArgumentException("Unknown ErrorScreen name: $name")
        }
    }
}
