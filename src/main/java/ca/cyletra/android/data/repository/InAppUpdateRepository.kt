/*
 * Exposes the remote app config as a read-only property that may be null.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.RemoteAppConfig

interface InAppUpdateRepository {
    val remoteAppConfig: RemoteAppConfig?
}
