/*
 * Feeds the category list to a spinner. The closed view and the dropdown rows share one binding
 * method and differ only in the platform layout they inflate.
 */
package ca.cyletra.android.appwidget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ca.cyletra.aggregate.Category

/**
 * Spinner adapter listing the categories a widget can show by name; each item is the [Category]
 * itself, so the spinner's selected item can be read back as one.
 */
internal class CategoriesAdapter(private val categories: List<Category>) : BaseAdapter() {

    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): Category = categories[position]

    /**
     * Positions serve as ids, so an item's id holds only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindName(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindName(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)

    private fun bindName(position: Int, convertView: View?, parent: ViewGroup, layoutId: Int): View {
        // A recycled view is reused as it is. The cast relies on both platform spinner layouts
        // having a TextView as their root view.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        (view as TextView).text = getItem(position).name
        return view
    }
}
