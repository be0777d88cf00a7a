/*
 * Accessibility helpers: a check for whether touch exploration is running, and a view extension
 * that hides click and long-click actions from accessibility services while the view's own
 * listeners keep working.
 */
package ca.cyletra.android.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * True while a screen reader (an accessibility service exploring by touch) is on.
 */
fun isScreenReaderOn(context: Context): Boolean {
    // A service object that is not an AccessibilityManager counts as no screen reader.
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        ?: return false
    // Both must hold, so an enabled service that does not explore by touch gives false.
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

/**
 * Stops accessibility services from announcing this view as clickable or long-clickable.
 */
fun View.deactivateAccessibilityForClickAndLongClick() {
    // Replaces any accessibility delegate the view already had.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Removed after super, which fills the node from the view's state, including these
            // actions when click listeners are set.
            info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
            info.removeAction(AccessibilityActionCompat.ACTION_LONG_CLICK)
            info.isClickable = false
            info.isLongClickable = false
        }
    })
}
