/*
 * Shows the message as a short Toast, using the fragment's current context.
 */
@file:JvmName("FragmentKt")

package ca.cyletra.android.utils

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showMessage(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
