/*
 * Shows the no-connection view with a button that opens saved items. addTo must run first because
 * it inflates, attaches and hides the view. isVisible and setVisible read the lateinit view and
 * throw if called before addTo.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.saved.navigation.SavedNavDetails
import ca.cyletra.android.utils.visibleOrGone

class OfflineArticlesErrorScreen : ErrorScreen {
    companion object {
        const val NAME = "offline_articles_error_screen"
    }

    private lateinit var view: View

    override fun isVisible(): Boolean = view.isVisible

    override fun setVisible(value: Boolean) = view.visibleOrGone(value)

    override fun addTo(viewGroup: ViewGroup) {
        // The hosting context must implement NavDetailsHandler, or this cast throws.
        val navDetailsHandler = viewGroup.context as NavDetailsHandler
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_no_connection, viewGroup, false)
        this.view = view
        viewGroup.addView(view)

        val savedItemsButton: Button = view.findViewById(R.id.btnOffline)
        savedItemsButton.setOnClickListener {
            navDetailsHandler.handleNavDetails(SavedNavDetails)
        }

        // Starts hidden; the owner reveals it with setVisible(true).
        setVisible(false)
    }
}
