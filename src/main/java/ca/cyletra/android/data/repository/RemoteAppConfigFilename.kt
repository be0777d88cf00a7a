/*
 * Supplies one read-only String naming the remote app configuration file.
 */
package ca.cyletra.android.data.repository

interface RemoteAppConfigFilename {
    val remoteAppConfigFilename: String
}
