package ca.cyletra.android.utils

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.logging.Logger
import com.aldavio.cmplib.ConsentManagementService
import com.aldavio.cmplib.ConsentManagementServiceParameters
import com.aldavio.cmplib.presentCMPIfNeeded
import com.aldavio.cmplib.queryStringForWebView
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.time.Instant
import java.util.concurrent.CompletableFuture
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.future.future

/**
 * Wraps a ConsentManagementService. It publishes initialization progress into a CmpState flow and
 * counts consent-changed events in counterModel. Its callback methods wait on the application's
 * isCMPInitialized flow or on that counter before calling back on the main thread.
 */
class CMPDelegate(
    val logger: Logger,
    private val _cmp: ConsentManagementService = ConsentManagementService()
) : ICMPDelegate {
    companion object {
        /**
         * Matched against each event's eventType in the eventFlow collector that initCMP starts.
         */
        private const val CMP_EVENT_TYPE_CONSENT_CHANGED = "onConsentChanged"
    }

    /**
     * The notNull delegate throws IllegalStateException if this is read before initCMP assigns it.
     * isUserSubjectToConsent only reads it when _isSportsApp is false, because || stops at the
     * first true.
     */
    private var _isRollbackOn by Delegates.notNull<Boolean>()

    /**
     * While this is true, initCMP reports Ready without calling _cmp.initialize. Most getters
     * below also return null or false without touching _cmp.
     */
    private var _isSportsApp = true

    /**
     * inc() is called here in the sports-app path of initCMP and once for each consent-changed
     * event. The consent-changed callbacks collect counterModel.counter.
     */
    internal val counterModel = CounterModel()

    /**
     * Reads the rollback flag first, then takes one of three paths that end with a Ready state. In
     * every path it also starts two collectors on the service's event flows.
     */
    override fun initCMP(isCMPInitialized: MutableStateFlow<CmpState>) {
        val legacyPrefs = (CbcSharedPreferences.getInstance(CbcApplication.context.applicationContext)).legacyPrefs
        // A missing key reads as false, so rollback is off unless the flag was stored.
        _isRollbackOn = legacyPrefs.getBoolean("cmp_roll_back_flag_on", false)
        if (_isSportsApp)  {
            // Sets Ready at once with time 0, so anything waiting for Ready can go on without the
            // service being initialized.
            isCMPInitialized.value = CmpState.Ready(0L, null)
            counterModel.inc()
        } else {
            if (this._isRollbackOn) {
                //When rollback enabled immediately mark CMP stared to don't break app initialization flow
                logger.i(getTAG(this), "CMP initialization not required, rollback flag is on")
                // Ready is set synchronously, so app start-up that waits for Ready is not held up.
                isCMPInitialized.value = CmpState.Ready(Instant.now().toEpochMilli())
            } else {
                // Runs on IO, so initCMP returns before initialization ends. Observers see Init
                // first, then Ready.
                CoroutineScope(Dispatchers.IO).launch {
                    runCatching {
                        isCMPInitialized.value = CmpState.Init(Instant.now().toEpochMilli())

                        val startCMPInit = (isCMPInitialized.value as CmpState.Init).startAppTime

                        // If initialization takes longer than 10000 ms, withTimeout cancels it and
                        // throws TimeoutCancellationException, which onFailure turns into Ready.
                        val res = withTimeout(10000L) {
                            _cmp.initialize(
                                ConsentManagementServiceParameters(
                                    "YOUR_CMP_API_KEY",
                                    "YOUR_CMP_NOTICE_ID",
                                    null,
                                    CbcApplication.context as Application
                                )
                            )
                        }

                        // Integer division truncates in the log below. For example, a start at
                        // 1000 ms and an end at 4500 ms logs 3500 / 1000 = 3 sec.
                        val ready = CmpState.Ready(Instant.now().toEpochMilli(), isCmpInitialized = res)
                        isCMPInitialized.value = ready

                        logger.i(
                            getTAG(this@CMPDelegate),
                            "CMP initialization result: $res in ${(ready.endCmpInitializationTime - startCMPInit) / 1000} sec"
                        )
                    }.onFailure { e ->
                        isCMPInitialized.value = CmpState.Ready(Instant.now().toEpochMilli(), exception = e)
                        // runCatching also catches the timeout and any cancellation. In those
                        // cases Ready still carries the exception, so waiters are not left in
                        // Init.
                        val errorMessage = "CMP initialization failed: ${e.message}"
                        // The logged Throwable has CMPFailToInitializeException as its cause. The
                        // original exception appears only in the message text.
                        logger.e(getTAG(this@CMPDelegate), errorMessage, Throwable(errorMessage, CMPFailToInitializeException()))
                    }
                }
            }
        }

        // For each consent-changed event, the counter is advanced and its value is saved under
        // cmp_on_consent_changed_count. apply() writes to disk asynchronously.
        CoroutineScope(Dispatchers.Default).launch {
          _cmp.eventFlow.collect { event ->
            logger.d(
                getTAG(this@CMPDelegate),
                "Logging event from CMP: ${event.toJsonString()}"
            )
            if (event.eventType == CMP_EVENT_TYPE_CONSENT_CHANGED) {
                counterModel.inc()
                legacyPrefs.edit()
                    .putInt("cmp_on_consent_changed_count", counterModel.counter.value).apply()

                logger.d(
                    getTAG(this@CMPDelegate),
                    "Logging event _onConsentChangeCount: ${counterModel.counter.value}"
                )
            }
          }
        }
        CoroutineScope(Dispatchers.Default).launch {
            // Monitoring events are only logged. They change no state.
            _cmp.monitoringEventFlow.collect { event ->
                logger.d(
                    getTAG(this@CMPDelegate),
                    "Monitoring event from CMP: ${event.toJsonString()}"
                )
            }
        }
    }

    /**
     * Collects the application's state on Main and skips every value until it gets Ready with
     * isCmpInitialized == true. Only then does it present the consent UI and log the consent
     * string.
     */
    override fun showCMPConsentIfNeeded(activity: FragmentActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                (activity.application as CbcApplication).isCMPInitialized.collect {
                    if (it is CmpState.Ready) {
                        if (it.isCmpInitialized == true) {
                            _cmp.presentCMPIfNeeded(activity)
                        } else return@collect//wait cmp initialization when we call this method on start
                    } else {
                        return@collect //wait cmp initialization when we call this method on start
                    }
                    logger.i(getTAG(this@CMPDelegate), "ConsentString is ${_cmp.getConsentString()}")

                    withContext(Dispatchers.IO) {
                        // This inner collect suspends the outer collector's lambda, so later state
                        // values are not handled while it runs.
                        _cmp.eventFlow.collect { event ->
                            logger.i(
                                getTAG(this@CMPDelegate),
                                "Event from Lib Logger: $event"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Exception also covers CancellationException, so cancelling this coroutine is
                // logged as an error too.
                logger.e(getTAG(this@CMPDelegate), "Error during CMP consent handling: ${e.message}")
            }
        }
    }

    override fun getCallbackAfterCmpInitializationFinished(callback: Callback) {
        // GlobalScope ties this coroutine to no lifecycle. The callback runs on Main for each
        // Ready value collected, not just the first.
        GlobalScope.launch {
            try {
                (CbcApplication.context as CbcApplication).isCMPInitialized.collect {
                    if (it is CmpState.Ready) {
                        withContext(Dispatchers.Main) {
                            callback.call()
                        }
                    }
                }
            } catch (e: Exception) {
                logger.e(getTAG(this@CMPDelegate), "Error during CMP initialization callback: ${e.message}")
            }
        }
    }

    override fun getJavaCallbackAfterCmpInitializationFinished(callback: Callback): CompletableFuture<Unit> {
        // The future completes only when the collection ends. Because the catch swallows errors,
        // it then completes normally with Unit. Cancelling the future cancels the coroutine.
        return GlobalScope.future {
            try {
                (CbcApplication.context as CbcApplication).isCMPInitialized.collect {
                    if (it is CmpState.Ready) {
                        withContext(Dispatchers.Main) {
                            callback.call()
                        }
                    }
                }
            } catch (e: Exception) {
                logger.e(getTAG(this@CMPDelegate), "Error during CMP initialization callback: ${e.message}")
            }
        }
    }

    override fun getCallbackAfterCmpConsentChanged(callback: Callback) {
        GlobalScope.launch {
            try {
                // Each collected value above 0 calls the callback on Main. For example, the values
                // 0, 1, 2 give two calls.
                counterModel.counter.collect { counter ->
                    logger.d(getTAG(this@CMPDelegate), "_onConsentChangeCount callback: $counter")
                    //We have another value check. We skip event from initialization.
                    if (counter > 0) {
                        withContext(Dispatchers.Main) {
                            callback.call()
                        }
                    }
                }
            } catch (e: Exception) {
                logger.e(getTAG(this@CMPDelegate), "Error during CMP consent changed callback: ${e.message}")
            }
        }
    }

    override fun getJavaCallbackAfterCmpConsentChanged(callback: Callback): CompletableFuture<Unit> {
        // Behaves like getCallbackAfterCmpConsentChanged, but returns the coroutine as a
        // CompletableFuture for Java callers.
        return GlobalScope.future {
            try {
                counterModel.counter.collect { counter ->
                    logger.d(getTAG(this@CMPDelegate), "_onConsentChangeCount callback: $counter")
                    //We have another value check. We skip event from initialization.
                    if (counter > 0) {
                        withContext(Dispatchers.Main) {
                            callback.call()
                        }
                    }
                }
            } catch (e: Exception) {
                logger.e(getTAG(this@CMPDelegate), "Error during CMP consent changed callback: ${e.message}")
            }
        }
    }

    override fun showUpdateConsentNotice(activity: FragmentActivity) {
        // Shows the update view each time Ready with isCmpInitialized == true is collected, while
        // the activity is alive.
        val job = CoroutineScope(Dispatchers.Main).launch {
            (activity.application as CbcApplication).isCMPInitialized.collect {
                if (it is CmpState.Ready && it.isCmpInitialized == true) {
                    _cmp.showUpdateConsentView(activity)
                }
            }
        }
        // Cancels the collector when the activity is destroyed, so the job stops using that
        // activity.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                job.cancel()
            }
        })
    }

    override fun getJavaScriptForWebView(): String? {
        return if (_isSportsApp) null else _cmp.getJavascriptForWebview()
    }

    override fun isUserOptedInToPersonalizedContent(): Boolean {
        return if (_isSportsApp) false else _cmp.userOptedInToPersonalizedContent()
    }

    override fun isUserSubjectToConsent(): Boolean {
        // The rollback flag also makes this return false without asking the service.
        return if (_isSportsApp || _isRollbackOn) false else _cmp.isSubjectToConsent()
    }

    /**
     * Declares the exception for Java callers, because Kotlin has no checked exceptions. The
     * exception can only come from the _cmp call.
     */
    @Throws(DidomiNotReadyException::class)
    override fun queryStringForWebView(): String? {
        return if (_isSportsApp) null else _cmp.queryStringForWebView()
    }

    override fun isPublisherPrivacyTreatmentActive(): Boolean {
        // Unlike the other getters, this one is not gated by _isSportsApp, so it always asks the
        // service.
        return _cmp.isPublisherPrivacyTreatmentActive()
    }

    override fun getConsentString(): String? {
        return if (_isSportsApp) null else _cmp.getConsentString()
    }
}
