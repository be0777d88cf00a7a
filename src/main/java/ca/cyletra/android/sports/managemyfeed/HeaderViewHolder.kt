/*
 * Holds the inflated header row, which has no bound data.
 */
package ca.cyletra.android.sports.managemyfeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
