/*
 * Fills a custom context-card row by inflating a layout named in the card's remote data, wiring
 * its buttons, and placing the result in the row's header container. Button taps go to the
 * callbacks the adapter delegate passed in. Primary taps send the navigation details and dismiss
 * taps send the card id.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.main.getLayoutResource
import ca.cyletra.android.navigation.NavDetails

class CustomLineupCardViewHolder(
    view: View,
    private val featureName: FeatureName,
    private val primaryButtonClick: (NavDetails?) -> Unit,
    private val dismissClicked: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(item: RemoteAppConfig.ContextCard) {
        // When the card has no layout name, or the lookup yields null, bind leaves the row as it
        // was.
        val layout: Int? =
            item.layoutRes?.let { resourceName ->
                itemView.context.getLayoutResource(
                    name = resourceName
                )
            }

        if (layout != null) {
            val view: View = LayoutInflater.from(itemView.context).inflate(layout, null)

            var navDetails: ContextCardNavDetails? = null

            // Navigation details are built only for WebView, Story and MultiLayout arguments, and
            // any other type sends null to the primary callback.
            if(item.arguments.type == "WebView" || item.arguments.type == "Story" || item.arguments.type == "MultiLayout") navDetails = ContextCardNavDetails(item.arguments, featureName)

            // The flag is nullable, so only an explicit true makes the whole card act as the
            // primary button.
            if(item.backgroundClickableAsPrimaryButton == true) {
                val cardView = view.findViewById<CardView>(R.id.cardview)
                cardView.setOnClickListener {
                    primaryButtonClick(navDetails)
                }
            }

            val primaryBtn =view.findViewById<TextView>(R.id.primaryBtn)
            primaryBtn.setOnClickListener {
                primaryButtonClick(navDetails)
            }

            val dismissBtn= view.findViewById<TextView>(R.id.dismissBtn)
            dismissBtn.setOnClickListener { dismissClicked(item.id) }

            // Each bind replaces any earlier header, so a recycled holder shows only this item's header.
            val headerContainer = itemView.findViewById<FrameLayout>(R.id.headerContainer)
            headerContainer.removeAllViews()
            headerContainer.addView(view)
        }
    }
}
