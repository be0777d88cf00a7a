/*
 * Platform-neutral contract for the Didomi-backed consent service. Callers await initialize, then
 * query and change consent state, and observe outcomes on eventFlow; monitoring events also appear
 * on monitoringEventFlow. UI methods take a PlatformUIComponent, which is a FragmentActivity on
 * Android.
 */
package com.aldavio.cmplib.didomi

import com.aldavio.cmplib.ConsentManagementServiceParameters
import com.aldavio.cmplib.Result
import com.aldavio.cmplib.domain.UserStatus
import com.aldavio.cmplib.domain.Vendor
import com.aldavio.cmplib.event.Event
import com.aldavio.cmplib.event.MonitoringEvent
import com.aldavio.cmplib.vendor.VendorId
import kotlinx.coroutines.flow.SharedFlow

interface DidomiDependency {

    /**
     * In the shown implementation, suspends until the SDK reports ready (true) or an error
     * (false).
     */
    suspend fun initialize(parameters: ConsentManagementServiceParameters): Boolean

    /**
     * Stays false until initialization succeeds with a regulation other than NONE.
     */
    val isSubjectToConsent: Boolean
    val monitoringEventFlow: SharedFlow<MonitoringEvent>

    val eventFlow: SharedFlow<Event>
    fun getConsent(vendor: VendorId): Boolean

    fun setupUI(component: PlatformUIComponent);
    fun isReady(): Boolean;
    fun getJavascriptForWebView(): String?;

    fun getQueryStringForWebView(): String?;
    fun setUserID(id: String, component: PlatformUIComponent);
    fun setUserID(id: String);
    fun clearUser(): Result;
    fun showUpdateConsentView(component: PlatformUIComponent): Result;

    fun reset();
    fun userId(): String?;

    fun getUserStatus(): UserStatus

    fun setUserDisagreeToAll(): Result

    fun shouldUserStatusBeCollected(): Boolean

    fun getVendorById(id: String): Vendor?;

    fun checkIfPurposeIsEnabled(id: String): Boolean;

}
