/*
 * Adapts the Didomi Android SDK to the library's DidomiDependency contract, with
 * SharedDidomiDependency supplying the event flows and the init bookkeeping. Every call goes
 * through the process-wide Didomi.getInstance() singleton. Most methods check isReady() first;
 * when the SDK is not ready they fall back to a fixed value and, for most of them, emit the
 * one-time not-ready event. Consent changes reported by the SDK are forwarded to library users as
 * OnConsentChanged on eventFlow. SDK status objects are converted into the library's UserStatus,
 * Vendor and Regulation types before they are returned.
 */
package com.aldavio.cmplib.didomi

import androidx.fragment.app.FragmentActivity
import com.aldavio.cmplib.ConsentManagementServiceParameters
import com.aldavio.cmplib.Logger
import com.aldavio.cmplib.Result
import com.aldavio.cmplib.domain.UserStatus
import com.aldavio.cmplib.domain.Vendor
import com.aldavio.cmplib.event.Event
import com.aldavio.cmplib.event.OnConsentChanged
import com.aldavio.cmplib.vendor.VendorId
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import kotlin.coroutines.suspendCoroutine
import kotlinx.datetime.Clock

class AndroidDidomiDependency() : SharedDidomiDependency() {

    /**
     * Registered with the SDK only inside the ready callback, so consent changes before that point
     * are not forwarded.
     */
    private val didomiEventListener = object : EventListener() {
        override fun consentChanged(event: ConsentChangedEvent) {
            super.consentChanged(event)
            //Emit ConsentChangedEvent to library users
            sendEvent(OnConsentChanged())
        }
    }

    override suspend fun initialize(parameters: ConsentManagementServiceParameters): Boolean {
        return suspendCoroutine { continuation ->
            Logger.debug("Hi from init! Application is not null.")

            // Whole epoch seconds, so the elapsed time reported in OnReadyEvent is rounded to
            // seconds; a start of 100 and readiness at 103 gives 3.
            val start = Clock.System.now().epochSeconds

            // Positional arguments: the API key and both notice ids come from the caller, and the
            // boolean after tvNoticeId is true exactly when a TV notice id was supplied.
            val didomiParameters = DidomiInitializeParameters(
                parameters.apiKey,
                null,
                null,
                null,
                false,
                null,
                parameters.noticeId,
                parameters.tvNoticeId,
                parameters.tvNoticeId != null,
                null,
                null
            )


            //listen for events
            Didomi.getInstance().onReady(object : DidomiCallable {
                // Adds the consent listener, then initOnSuccess computes isSubjectToConsent, emits
                // OnReadyEvent and resumes the suspended initialize with true.
                override fun call() {
                    // Didomi SDK is ready
                    Logger.debug("Didomi SDK is ready")

                    //Add event listeners here if needed
                    Didomi.getInstance().addEventListener(didomiEventListener)

                    initOnSuccess(start, continuation)

                }
            })
            // Both callbacks are registered before initialize is called, so neither outcome is
            // missed. No error text is passed, so OnReadyEvent carries "Unknown Error" and
            // initialize resumes with false.
            Didomi.getInstance().onError(object : DidomiCallable {
                override fun call() {
                    //log error
                    //Call didomi error event
                    initOnError(start, null, continuation)
                }
            })

            //Send parameters and initialize Didomi SDK
            Didomi.getInstance().initialize(parameters.platformApplicationContext, didomiParameters)
        }
    }

    override fun isReady(): Boolean {
        return Didomi.getInstance().isReady
    }

    /**
     * When ready, logs the SDK's current consent string, purposes, vendors and DCS values for
     * debugging; otherwise logs an error.
     */
    override fun getConsent(vendor: VendorId): Boolean {
        return if (isReady()) {
            val userStatus = Didomi.getInstance().currentUserStatus
            Logger.debug("didomi.userStatus.consentString " + userStatus.consentString)
            Logger.debug("didomi.userStatus.purposes " + userStatus.purposes)
            Logger.debug("didomi.userStatus.vendors " + userStatus.vendors)
            Logger.debug("didomi.userStatus.didomiDcs " + userStatus.didomiDcs)
            true
        } else {
            Logger.error("getConsent called before SDK isReady")
            true
        }
    }

    /**
     * Unlike getQueryStringForWebView, the not-ready path here also emits the one-time
     * SDKNotReadyErrorEvent.
     */
    override fun getJavascriptForWebView(): String? {
        return if (isReady()) {
            Didomi.getInstance().getJavaScriptForWebView()
        } else {
            sendNotReadyEvent()
            null
        }
    }

    override fun getQueryStringForWebView(): String? {
        return if (isReady()) {
            Didomi.getInstance().queryStringForWebView
        } else {
            null
        }
    }

    /**
     * Both setUserID overloads pass straight through to the SDK's setUser without a readiness
     * check.
     */
    override fun setUserID(id: String, component: FragmentActivity) {
        Didomi.getInstance().setUser(id,component);
    }

    override fun setUserID(id: String) {
        Didomi.getInstance().setUser(id);
    }

    /**
     * Returns Result.Success after clearing. When the SDK is not ready, it logs an error, emits
     * the one-time not-ready event and returns Result.SDKNotReadyError. showUpdateConsentView and
     * setUserDisagreeToAll follow the same pattern.
     */
    override fun clearUser(): Result {
        var result: Result
        if (isReady()) {
            Didomi.getInstance().clearUser()
            result = Result.Success()
        } else {
            Logger.error("Called clearUser before SDK isReady")
            sendNotReadyEvent()
            result = Result.SDKNotReadyError
        }
        return result
    }

    override fun setupUI(component: FragmentActivity) {
        Logger.debug("DidomiDependency showUI")
        Didomi.getInstance().setupUI(component)
    }

    override fun showUpdateConsentView(component: FragmentActivity): Result {
        var result: Result
        if (isReady()) {
            // Opens the SDK preferences screen on its "purposes" view.
            Didomi.getInstance().showPreferences(component, "purposes")
            result = Result.Success()
        } else {
            Logger.error("Called showUpdateConsentView before SDK isReady")
            sendNotReadyEvent()
            result = Result.SDKNotReadyError
        }
        return result
    }

    override fun reset() {
        Didomi.getInstance().reset()
    }

    override fun userId(): String? {
        return Didomi.getInstance().currentUserStatus.userId;
    }

    /**
     * Flattens the SDK's per-purpose and per-vendor status objects into id-to-enabled maps; for
     * example, purposes {"analytics": enabled=true} becomes {"analytics": true}.
     */
    override fun getUserStatus(): UserStatus {
        var userStatus: UserStatus;
        if (isReady()) {
            val currentUserStatus = Didomi.getInstance().currentUserStatus
            val purposeStatusList = currentUserStatus.purposes
            // LinkedHashMap keeps the SDK map's iteration order and is presized to the source
            // map's size.
            val purpList: MutableMap<String, Boolean> =
                LinkedHashMap<String, Boolean>(purposeStatusList.size)
            for ((key, value) in purposeStatusList) {
                purpList.put(key, value.enabled)
            }
            val vendorStatusList = currentUserStatus.vendors
            val vendorList: MutableMap<String, Boolean> =
                LinkedHashMap<String, Boolean>(vendorStatusList.size)
            for ((key, value) in vendorStatusList) {
                vendorList.put(key, value.enabled)
            }
            // A null SDK regulation stays null here, which calculateIsSubjectToConsent treats as a
            // reason to leave its flag unchanged.
            userStatus = UserStatus(purpList, vendorList, currentUserStatus.regulation?.toDomain())
        } else {
            sendNotReadyEvent()
            // Not-ready fallback: no purposes, no vendors and Regulation.NONE.
            userStatus = UserStatus(
                emptyMap(), emptyMap(),
                com.aldavio.cmplib.domain.Regulation.NONE
            )
        }
        return userStatus;
    }

    override fun setUserDisagreeToAll(): Result {
        var result: Result
        if (isReady()) {
            Didomi.getInstance().setUserDisagreeToAll()
            result = Result.Success()
        } else {
            Logger.error("Called setUserDisagreeToAll before SDK isReady")
            sendNotReadyEvent()
            result = Result.SDKNotReadyError
        }
        return result
    }

    override fun shouldUserStatusBeCollected(): Boolean {
        // Defaults to true while the SDK is not ready.
        return if (isReady()) Didomi.getInstance().shouldUserStatusBeCollected() else true
    }

    /**
     * Returns null both when the SDK has no vendor with this id and when the SDK is not ready;
     * only the second case emits the not-ready event.
     */
    override fun getVendorById(id: String): Vendor?{
        if (isReady()) {
            val vendor = Didomi.getInstance().getVendor(id)
            if(vendor != null) {
                // Keeps only the id and the vendor's legIntPurposeIds.
                return com.aldavio.cmplib.domain.Vendor(id, vendor.legIntPurposeIds)
            }
        } else {
            sendNotReadyEvent();
        }
        return null;
    }

    /**
     * Returns false when the SDK is not ready or when the purpose id is absent from the current
     * status; no not-ready event is sent here.
     */
    override fun checkIfPurposeIsEnabled(id: String): Boolean {
        Logger.info("[Android] Checking purpose enabled $id")
        var enabled = false
        if (isReady()) {
            val purposeStatus =
                Didomi.getInstance().currentUserStatus.purposes[id]
            enabled = purposeStatus?.enabled ?: false
            Logger.debug("Checking purpose enabled $enabled")
        }
        return enabled
    }

}
