/*
 * Binds the live-radio row by playing a bundled animated GIF and wiring its play button to the
 * constructor's callback.
 */
package ca.cyletra.android.lineup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp

class LiveRadioViewHolder(view: View, private val primaryButtonClick: () -> Unit) :
    RecyclerView.ViewHolder(view) {
    fun bind() {
        val animView: ImageView = itemView.findViewById(R.id.liveAnimation)
        GlideApp.with(animView)
            .asGif()
            .load("file:///android_asset/live_radio.gif")
            .dontTransform()
            .into(animView)
        val playBtn: LinearLayout = itemView.findViewById(R.id.playBtnLl)
        // Each bind replaces the earlier listener, so a recycled holder does not fire the callback
        // twice.
        playBtn.setOnClickListener {
            primaryButtonClick()
        }
    }
}
