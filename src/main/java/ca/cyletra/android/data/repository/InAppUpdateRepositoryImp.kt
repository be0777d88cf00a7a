/*
 * Meets the in-app update contract by delegating entirely to the remote config repository.
 */
package ca.cyletra.android.data.repository

import ca.cyletra.android.data.model.RemoteAppConfig

class InAppUpdateRepositoryImp(
    private val remoteAppConfigRepository: RemoteAppConfigRepository
): InAppUpdateRepository {
    /**
     * A getter, not a stored value: each read calls get() again, so results follow that
     * repository's current state.
     */
    override val remoteAppConfig: RemoteAppConfig?
        get() = remoteAppConfigRepository.get()
}
