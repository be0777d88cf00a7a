/*
 * Decides whether the consent prompt should be shown, and keeps a persisted ATT flag in step with
 * the Didomi consent state. The Didomi state is changed only when Didomi reports the user as
 * subject to consent, and the call then returns the incoming ATT flag. In every other case it
 * returns false without changing anything.
 */
package com.aldavio.cmplib.att

import com.aldavio.cmplib.didomi.DidomiDependency
import com.aldavio.cmplib.persistence.PersistenceKey
import com.aldavio.cmplib.persistence.PersistenceServiceInterface

class ATTValidator(
    private val didomiDependency: DidomiDependency,
    private val persistenceService: PersistenceServiceInterface,
    ) : ATTValidatorInterface {

    override fun shouldShowConsent(isATTEnabled: Boolean): Boolean {

        if (didomiDependency.isSubjectToConsent) {

            // This holds the ATT value stored by the previous call. A missing value defaults to
            // true, so a first run never triggers the reset or the conditional branch below.
            val isATTDefinedByUser = persistenceService.getBoolValueForKey(PersistenceKey.ATT) ?: true

            return if (isATTEnabled) {
                // Going from a stored false to enabled clears existing Didomi consent before the
                // prompt is shown.
                if (!isATTDefinedByUser) {
                    didomiDependency.reset()
                }

                persistenceService.setBoolValueForKey(PersistenceKey.ATT, isATTEnabled)

                true
            } else {
                // ATT refused: withdraw all consents

                if(!isATTDefinedByUser) {
                    // If the stored value was false, disagree-to-all is applied only when Didomi
                    // says status should be collected. If it was true or missing, it is always
                    // applied.
                    if(didomiDependency.shouldUserStatusBeCollected()) {
                        didomiDependency.setUserDisagreeToAll()
                    }
                } else {
                    didomiDependency.setUserDisagreeToAll()
                }

                persistenceService.setBoolValueForKey(PersistenceKey.ATT, isATTEnabled)

                false
            }
        }

        return false
    }
}
