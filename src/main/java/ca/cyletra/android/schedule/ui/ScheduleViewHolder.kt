/*
 * Gives every schedule holder three no-op bind overloads, so the adapter can call any overload on
 * any holder, and each subclass overrides only the one it renders.
 */
package ca.cyletra.android.schedule.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.schedule.data.ScheduleUiItem

abstract class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(text: String) { /* Override in sub-classes */
    }

    open fun bind(scheduleAd: ScheduleUiItem.ScheduleAd) { /* Override in sub-classes */
    }

    open fun bind(scheduleRow: ScheduleUiItem.ScheduleRow) { /* Override in sub-classes */
    }
}
