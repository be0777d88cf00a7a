/*
 * Supplies the remote config filename as a fixed constant returned on every read.
 */
package ca.cyletra.android.data.repository

class DefaultRemoteAppConfigFilename : RemoteAppConfigFilename {
    override val remoteAppConfigFilename: String
        get() = "app_config_13.json"
}
