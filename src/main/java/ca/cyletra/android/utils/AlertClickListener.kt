/*
 * Callback contract for the positive and negative button clicks of an alert.
 */
package ca.cyletra.android.utils

interface AlertClickListener {
    fun onPositiveBtnClick()
    fun onNegativeBtnClick()
}
