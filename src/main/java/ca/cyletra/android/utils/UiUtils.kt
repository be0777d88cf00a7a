/*
 * Groups view helpers: a two-button alert dialog in the app style that dismisses itself before
 * calling the listener, margin setting and dp-to-pixel conversion.
 */
package ca.cyletra.android.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import ca.cyletra.android.R

object UiUtils {

    fun showAlertDialog(
        context: Context,
        message: String,
        positiveBtnText: String,
        negativeBtnText: String,
        listener: AlertClickListener?
    ) {
        AlertDialog.Builder(context, R.style.CbcAlertDialog)
            .setMessage(message)
            .setNegativeButton(negativeBtnText) { di, _ ->
                di.dismiss()
                listener?.onNegativeBtnClick()
            }
            .setPositiveButton(positiveBtnText) { di, _ ->
                di.dismiss()
                listener?.onPositiveBtnClick()
            }
            .create().show()
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose layout params do not support margins are left unchanged.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * Multiplies by the system display density and truncates, so 10 dp at density 2.75 gives 27
     * px.
     */
    fun convertDpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
