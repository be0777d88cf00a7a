/*
 * Exposes consent operations through one service that forwards its calls to four collaborators
 * taken from the Kodein container: a consent dependency, an ATT validator, a consent-string
 * generator and a publisher privacy treatment. Most calls go straight to the consent dependency,
 * which also supplies the two shared event flows. Call initialize with the parameters before using
 * the consent queries or UI methods. The UI is shown only when the ATT validator allows it.
 */
package com.aldavio.cmplib

import androidx.fragment.app.FragmentActivity
import com.aldavio.cmplib.att.ATTValidatorInterface
import com.aldavio.cmplib.consentstring.ConsentStringGeneratorInterface
import com.aldavio.cmplib.didomi.DidomiDependency
import com.aldavio.cmplib.domain.Purpose
import com.aldavio.cmplib.event.Event
import com.aldavio.cmplib.event.MonitoringEvent
import com.aldavio.cmplib.publisherPrivacyTreatment.PublisherPrivacyTreatmentInterface
import kotlinx.coroutines.flow.SharedFlow
import org.kodein.di.instance

class ConsentManagementService {

    /**
     * Bound lazily through the container; each value is fetched on first use.
     */
    private val attValidator: ATTValidatorInterface by di.instance()
    private val consentStringGenerator: ConsentStringGeneratorInterface by di.instance()
    private val publisherPrivacyTreatment: PublisherPrivacyTreatmentInterface by di.instance()
    private val didomiDependency: DidomiDependency by di.instance()

    /**
     * Read at construction, so the consent dependency must already be bound when this service is
     * created.
     */
    val monitoringEventFlow: SharedFlow<MonitoringEvent> = didomiDependency.monitoringEventFlow
    val eventFlow: SharedFlow<Event> = didomiDependency.eventFlow

    fun isPublisherPrivacyTreatmentActive(): Boolean {
        return publisherPrivacyTreatment.isActive()
    }

    fun isSubjectToConsent(): Boolean {
        return didomiDependency.isSubjectToConsent
    }

    fun userOptedInToPersonalizedContent(): Boolean {
        // True only when the consent dependency reports the personalised content purpose as
        // enabled.
        return didomiDependency.checkIfPurposeIsEnabled(Purpose.PERSONALISED_CONTENT.id)
    }

    suspend fun initialize(parameters: ConsentManagementServiceParameters): Boolean {
        return didomiDependency.initialize(parameters)
    }

    fun getConsentString(): String {
        return consentStringGenerator.getConsentString()
    }

    fun showUpdateConsentView(component: FragmentActivity): Result {
        return didomiDependency.showUpdateConsentView(component)
    }

    fun getJavascriptForWebview(): String? {
        return didomiDependency.getJavascriptForWebView()
    }

    /**
     * Leaves the UI alone when the validator rejects the given ATT flag.
     */
    internal fun internalPresentCMPIfNeeded(isATTEnabled: Boolean, component: FragmentActivity) {
        if (attValidator.shouldShowConsent(isATTEnabled)) {
            didomiDependency.setupUI(component)
        }
    }

    fun getQueryStringForWebView(): String? {
        return didomiDependency.getQueryStringForWebView()
    }

    fun testOnlyMethodReset() {
        didomiDependency.reset()
    }

    private fun userId(): String? {
        return didomiDependency.userId()
    }

    /**
     * Clears the user only when the dependency is ready; otherwise reports UninitializedError and
     * changes nothing.
     */
    private fun removeUserID(): Result {
        return if (didomiDependency.isReady()) {
            didomiDependency.clearUser()
            Result.Success("User ID successfully removed")
        } else {
            Result.UninitializedError
        }

    }

}
