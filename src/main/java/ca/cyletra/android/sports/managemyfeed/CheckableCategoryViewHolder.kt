/*
 * Binds one category row by showing its name and checked state, and reports each toggle to the
 * caller by adapter position.
 */
package ca.cyletra.android.sports.managemyfeed

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.sports.R

internal class CheckableCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(checkableCategoryItem: CheckableCategoryItem, onCheckedChanged: (Int) -> Unit) {
        with(itemView) {
            val checkBox = findViewById<CheckBox>(R.id.checkBox)
            val textView = findViewById<TextView>(R.id.categoryName)
            val container = findViewById<LinearLayout>(R.id.container)

            // The listener is cleared before isChecked is set, so restoring a recycled row's state
            // doesn't fire onCheckedChanged and flip the stored item.
            checkBox.setOnCheckedChangeListener(null)
            textView.text = checkableCategoryItem.category.name
            checkBox.isChecked = checkableCategoryItem.isChecked
            checkBox.setOnCheckedChangeListener { _, _ ->
                onCheckedChanged(bindingAdapterPosition)
            }

            // A tap anywhere in the container flips the box, which goes through the same listener.
            container.setOnClickListener {
                checkBox.isChecked = checkBox.isChecked.not()
            }
        }
    }
}
