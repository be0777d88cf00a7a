/*
 * Wraps a broadcast receiver for connectivity-change broadcasts. register stores a callback and
 * registers this receiver on the held context, each broadcast is passed to that callback, and
 * unregister removes the receiver and clears the callback, so register must run before unregister.
 */
package ca.cyletra.android.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class ConnectivityBroadcastReceiver(private val context: Context) : BroadcastReceiver() {
    private var block: ((Context, Intent) -> Unit)? = null
    private val connectivityFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    override fun onReceive(context: Context, intent: Intent) {
        // Does nothing when no callback is set, for example after unregister has run.
        block?.invoke(context, intent)
    }

    fun register(block: (Context, Intent) -> Unit) {
        this.block = block
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            context.registerReceiver(this, connectivityFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, connectivityFilter)
        }
    }

    fun unregister() {
        context.unregisterReceiver(this)
        block = null
    }
}
