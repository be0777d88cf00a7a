/*
 * Exposes connectivity as LiveData. It starts with the current isConnected value, and while it has
 * active observers each connectivity broadcast re-reads isConnected; going inactive unregisters
 * the receiver.
 */
package ca.cyletra.android.network

import androidx.lifecycle.LiveData

class NetworkLiveData(
    private val network: NetworkWrapper,
    private val receiver: ConnectivityBroadcastReceiver
) : LiveData<Boolean>() {

    init {
        value = network.isConnected()
    }

    override fun onActive() {
        super.onActive()
        receiver.register { _, _ ->
            value = network.isConnected()
        }
    }

    override fun onInactive() {
        super.onInactive()
        receiver.unregister()
    }
}
