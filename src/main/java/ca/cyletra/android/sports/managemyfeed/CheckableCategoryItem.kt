/*
 * Immutable list row pairing a Category with its checked state.
 */
package ca.cyletra.android.sports.managemyfeed

import ca.cyletra.aggregate.Category

data class CheckableCategoryItem(val category: Category, val isChecked: Boolean) : Item()
