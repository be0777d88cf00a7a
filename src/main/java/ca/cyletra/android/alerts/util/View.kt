/*
 * Extensions that set a view's focus order toward another view by its id, forward and backward.
 */
package ca.cyletra.android.alerts.util

import android.view.View

internal fun View.setNextFocusView(view: View) {
    nextFocusDownId = view.id
    nextFocusRightId = view.id
    nextFocusForwardId = view.id
}

internal fun View.setPreviousFocusView(view: View) {
    nextFocusUpId = view.id
    nextFocusLeftId = view.id
}
