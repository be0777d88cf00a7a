/*
 * Shows a list of Alert items in a RecyclerView, either as section headers or as rows with a label
 * and a checkbox, depending on each item's type string. getItemViewType maps that type to a view
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on the
 * sealed holder class. Checkbox changes go to the constructor callback, and a tap on a row flips
 * its checkbox, which fires that same callback. isAlertCheckable applies to all rows, and
 * DIFF_CALLBACK matches alerts by id and headers by title.
 */
package ca.cyletra.android.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.model.Alert
import ca.cyletra.android.widget.CustomFontTextView

import kotlinx.android.extensions.LayoutContainer

/**
 * Adapter view type values; getItemViewType returns them and onCreateViewHolder switches on them.
 */
private const val VIEW_TYPE_HEADER = 0
private const val VIEW_TYPE_ALERT = 1

internal class AlertAdapter(private val onAlertEnabled: (Alert, Boolean) -> Unit) :
    ListAdapter<Alert, AlertAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read while binding each alert row; when false, every row container is disabled. The setter
     * redraws the whole list so rows already on screen pick up the new value.
     */
    var isAlertCheckable = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Sealed, so the when in onBindViewHolder covers both holder kinds without an else branch.
     */
    sealed class ViewHolder(
        override val containerView: View
    ) : LayoutContainer, RecyclerView.ViewHolder(containerView) {

        internal class AlertViewHolder(
            private val onAlertEnabled: (Alert, Boolean) -> Unit,
            view: View
        ) : ViewHolder(view) {

            private val checkBox: CheckBox = view.findViewById(R.id.checkbox)
            private val label: CustomFontTextView = view.findViewById(R.id.label)

            fun bind(alert: Alert, isCheckable: Boolean) {

                // The tag match ignores case. The consent check runs in a callback, so it may
                // disable the row some time after bind has returned.
                if (alert.tag.equals("recommended_notifications", ignoreCase = true)) {
                    // Recommended notifications need the user's consent to personalized content
                    CbcApplication.cmpDelegate.getCallbackAfterCmpInitializationFinished {
                        if (CbcApplication.cmpDelegate.isUserOptedInToPersonalizedContent().not()) {
                            checkBox.isEnabled = false
                            itemView.isEnabled = false
                        }
                    }
                }

                // The old listeners are cleared first so that setting isChecked on a recycled
                // holder does not report the previous alert's state through the callback.
                checkBox.setOnCheckedChangeListener(null)
                containerView.setOnClickListener(null)

                label.text = alert.name

                checkBox.isChecked = alert.isChecked
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    onAlertEnabled(alert, isChecked)
                }

                // Flipping isChecked here fires the checked-change listener above, so one tap
                // calls onAlertEnabled once with the new value.
                containerView.setOnClickListener {
                    checkBox.isChecked = checkBox.isChecked.not()
                }

                // Only the row container follows isCheckable; the checkbox's own enabled state is
                // changed only by the consent check above.
                containerView.isEnabled = isCheckable
            }
        }

        internal class HeaderViewHolder(view: View) : ViewHolder(view) {

            private val headerAlerts: TextView = view.findViewById(R.id.header_alerts)

            fun bind(title: String?) {
                // A null title, such as the one on a non-header item, shows as empty text.
                headerAlerts.text = title.orEmpty()
            }
        }
    }

    /**
     * The view type comes from getItemViewType, so the else branch is reached only for values that
     * method never returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_ALERT -> ViewHolder.AlertViewHolder(onAlertEnabled, LayoutInflater.from(parent.context).inflate(R.layout.item_text_with_checkbox, parent, false))
        VIEW_TYPE_HEADER -> ViewHolder.HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_alert_header, parent, false))
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.AlertViewHolder -> holder.bind(getItem(position), isAlertCheckable)
            is ViewHolder.HeaderViewHolder -> holder.bind(getItem(position).title)
        }
    }

    /**
     * For example, type "header" gives VIEW_TYPE_HEADER (0) and "alert" gives VIEW_TYPE_ALERT (1).
     * Any other type string throws while the list is being laid out.
     */
    override fun getItemViewType(position: Int) = when (val type = getItem(position).type) {
        ALERT_ITEM_ALERT -> VIEW_TYPE_ALERT
        ALERT_ITEM_HEADER -> VIEW_TYPE_HEADER
        else -> throw RuntimeException("Invalid item type $type")
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Alert>() {
            // An alert and a header never count as the same item. Two alerts match on id and two
            // headers match on title, so a header whose title changes is treated as a removal plus
            // an insertion.
            override fun areItemsTheSame(oldItem: Alert, newItem: Alert) =
                when {
                    (oldItem.isAlert && newItem.isAlert) -> oldItem.id == newItem.id
                    (oldItem.isHeader && newItem.isHeader) -> oldItem.title == newItem.title
                    else -> false
                }

            // Relies on Alert's equals, so a change in checked state rebinds the row.
            override fun areContentsTheSame(oldItem: Alert, newItem: Alert) = oldItem == newItem
        }
    }
}
