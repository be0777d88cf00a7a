/*
 * A default item animator with change animations turned off; its other animations stay.
 */
package ca.cyletra.android.ui

import androidx.recyclerview.widget.DefaultItemAnimator

class NoChangeAnimationsDefaultItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
