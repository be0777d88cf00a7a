/*
 * A FrameLayout that inflates two child views, a no-connection banner and a connecting banner, and
 * shows at most one of them for each State. Every constructor calls initialize, which sets the
 * lateinit fields, so handleState is only valid on a constructed view. DISCONNECTED and CONNECTING
 * make the container visible with the matching banner and the other banner gone. CONNECTED marks
 * the container and both banners gone.
 */
package ca.cyletra.android.network

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ca.cyletra.android.R
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible

class NetworkConnectivityView : FrameLayout {

    private lateinit var noConnection: View
    private lateinit var connecting: View

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // Attaches the inflated layout to this view so the findViewById calls below can find its
        // children.
        inflate(context, R.layout.network_views, this)

        noConnection = findViewById(R.id.no_internet_connection)
        connecting = findViewById(R.id.internet_connecting)
    }

    fun handleState(state: State) {
        when (state) {
            State.DISCONNECTED -> disconnected()
            State.CONNECTING -> connecting()
            State.CONNECTED -> hide()
        }
    }

    private fun hide() {
        this.gone()
        noConnection.gone()
        connecting.gone()
    }

    private fun disconnected() {
        this.visible()
        noConnection.visible()
        connecting.gone()
    }

    private fun connecting() {
        this.visible()
        noConnection.gone()
        connecting.visible()
    }

    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }
}
