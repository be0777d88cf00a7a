/*
 * Abstracts the connectivity check so NetworkLiveData can be given any implementation.
 */
package ca.cyletra.android.network

interface NetworkWrapper {
    fun isConnected(): Boolean
}
