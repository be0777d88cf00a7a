package ca.cyletra.android.utils

import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Consent management operations, wrapping the Didomi SDK.
 */
interface ICMPDelegate {
    /***
     * Initializes Didomi Consent Management Platform
     * @param  isCMPInitialized[MutableStateFlow<CmpState>]
     */
    fun initCMP(isCMPInitialized: MutableStateFlow<CmpState>)

    /***
     * Shows CMP consent notice if needed
     * @param  activity[FragmentActivity] on which launches the notice.
     */
    fun showCMPConsentIfNeeded(activity: FragmentActivity)

    /***
     * Shows CMP consent notice to update user consent
     * @param  activity[FragmentActivity] on which launches the notice.
     */
    fun showUpdateConsentNotice(activity: FragmentActivity)

    /***
     * @return vendor consent string
     */
    fun getConsentString(): String?

    /***
     * If Didomi is not ready this function will throw a [DidomiNotReadyException].
     * @return The query string to pass the consent to a WebView.
     */
    @Throws(DidomiNotReadyException::class)
    fun queryStringForWebView(): String?

    /***
     * @return true when targeting user is allowed
     */
    fun isUserOptedInToPersonalizedContent(): Boolean

    /**
     * @return true if the user is subject to consent
     */
    fun isUserSubjectToConsent(): Boolean

    /**
     * @return JavaScript to inject into a WebView
     */
    fun getJavaScriptForWebView(): String?

    /**
     * @return true when publisher privacy treatments are active
     */
    fun isPublisherPrivacyTreatmentActive(): Boolean

    /**
     * Executes a callback after the CMP initialization is finished.
     * @param callback
     */
    fun getCallbackAfterCmpInitializationFinished(callback: Callback)

    /**
     * Executes a callback after the CMP user consent has changed.
     * @param callback
     */
    fun getCallbackAfterCmpConsentChanged(callback: Callback)

    /**
     * Executes a callback after the CMP initialization is finished.
     * @param callback
     */
    fun getJavaCallbackAfterCmpInitializationFinished(callback: Callback): CompletableFuture<Unit>

    /**
     * Executes a callback after the CMP user consent has changed.
     * @param callback
     */
    fun getJavaCallbackAfterCmpConsentChanged(callback: Callback): CompletableFuture<Unit>
}
