/*
 * Shows alerts as a checkbox list. ListAdapter diffs submitted lists by alert id and by equality,
 * and each ViewHolder binds one Alert to a label and a checkbox. Checkbox changes call select or
 * unSelect on the listener given to the adapter. The adapter keeps no selection of its own: the
 * state shown comes from Alert.isChecked at bind time, so a recycled row shows whatever state the
 * last submitted list holds.
 */
package ca.cyletra.android.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.databinding.ItemTextWithCheckboxBinding
import ca.cyletra.android.model.Alert

/**
 * Checkbox list of the alerts offered during onboarding; each check or uncheck is reported to
 * the [AlertSelectedListener].
 */
class AlertsAdapter(private val listener: AlertSelectedListener) :
    ListAdapter<Alert, AlertsAdapter.ViewHolder>(DIFF_CALLBACK) {

    interface AlertSelectedListener {
        fun select(alert: Alert)

        fun unSelect(alert: Alert)
    }

    class ViewHolder(
        private val binding: ItemTextWithCheckboxBinding,
        private val listener: AlertSelectedListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(alert: Alert) {
            // Cleared first so a recycled row does not report the previous alert.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.label.text = alert.name
            // State is set while no listener is attached, so binding itself never fires select or
            // unSelect.
            binding.checkbox.isChecked = alert.isChecked
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) listener.select(alert) else listener.unSelect(alert)
            }
            // Tapping the row toggles the checkbox, which reports through the listener above.
            binding.root.setOnClickListener { binding.checkbox.toggle() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemTextWithCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Alert>() {
            // Rows are matched by id, so an alert whose name or checked state changes is rebound
            // in place rather than replaced.
            override fun areItemsTheSame(oldItem: Alert, newItem: Alert) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Alert, newItem: Alert) = oldItem == newItem
        }
    }
}
