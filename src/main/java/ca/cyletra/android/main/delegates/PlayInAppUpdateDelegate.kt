/*
 * Runs a flexible Play in-app update for an activity and offers a restart once the download has
 * finished. setupInAppUpdate checks the remote config and stored preferences, then registers
 * updateListener and asks for update info. Both the listener and the resume check lead to the same
 * restart snackbar. The delegate must be added as a lifecycle observer, or neither the resume
 * check nor the unregistration on destroy will run.
 */
package ca.cyletra.android.main.delegates

import android.content.IntentSender
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.R
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.utils.PlayInAppUpdateUtils
import ca.cyletra.logging.Logger
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import org.koin.java.KoinJavaComponent

class PlayInAppUpdateDelegate(
    private val activity: AppCompatActivity,
    private val appUpdateManager: AppUpdateManager,
    private val cbcPreferenceManager: CbcPreferenceManager,
    private val popUpView: FragmentContainerView,
    private val logger: Logger
) : LifecycleEventObserver {
    companion object {
        /**
         * This code is passed to startUpdateFlowForResult; nothing here reads the result that
         * comes back with it.
         */
        private const val START_UPDATE_FLOW_REQUEST_CODE = 1101

        private const val TAG = "PlayInAppUpdateDelegate"
    }

    /**
     * Resolved from Koin during construction, so a PlayInAppUpdateUtils binding must exist before
     * any delegate is created.
     */
    private val playInAppUpdateUtils: PlayInAppUpdateUtils = KoinJavaComponent.get(PlayInAppUpdateUtils::class.java)

    private var updateListener: InstallStateUpdatedListener

    init {
        // The listener is built once, so the same instance reaches both registerListener and
        // unregisterListener; a fresh lambda at either call would never be removed.
        updateListener =
            InstallStateUpdatedListener { state ->
                commonLog("update01:$state")
                // Other statuses, such as downloading or pending, do nothing because the when is a
                // statement and need not be exhaustive.
                when (state.installStatus()) {
                    InstallStatus.CANCELED -> {
                        unregisterInAppUpdateListener()
                    }

                    // The listener stays registered after a download; the snackbar action is what
                    // finishes the install.
                    InstallStatus.DOWNLOADED -> {
                        showSnackBarForCompleteUpdate()
                    }

                    InstallStatus.FAILED -> unregisterInAppUpdateListener()
                    InstallStatus.INSTALLED -> unregisterInAppUpdateListener()
                }
            }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            // Every resume queries the install status, even if setupInAppUpdate never ran, so an
            // update that is already downloaded still shows the restart snackbar.
            ON_RESUME ->
                checkInAppUpdateIsNotInstalled()
            ON_DESTROY ->
                unregisterInAppUpdateListener()
            else -> {}
        }
    }

    /**
     * The last-seen time read here is the one startForInAppUpdate writes, so showing the flow once
     * can hold back later calls.
     */
    fun setupInAppUpdate(remoteAppConfig: RemoteAppConfig) {
        if (playInAppUpdateUtils.canShowInAppUpdatePopUp(
                remoteAppConfig,
                cbcPreferenceManager.inAppUpdateEnabled,
                cbcPreferenceManager.inAppUpdateLastSeenTime
            )
        ) {
            initializeInAppUpdate()
        }
    }

    private fun initializeInAppUpdate() {
        activity.lifecycleScope.launchWhenResumed {
            try {
                // Registering before checkForUpdate ensures that status changes from the flow
                // started there reach the listener.
                appUpdateManager.registerListener(updateListener)
                checkForUpdate()
            } catch (e: IntentSender.SendIntentException) {
                commonLog("update01:Update e1 ${e.message}")
            }
        }
    }

    @VisibleForTesting
    internal fun showSnackBarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the user acts on it or it is
        // dismissed.
        val snackbar = Snackbar.make(
            popUpView,
            activity.getString(R.string.update_download),
            Snackbar.LENGTH_INDEFINITE
        )
        // completeUpdate installs the downloaded update, which restarts the app.
        snackbar.setAction(activity.getString(R.string.restart_app)) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.cbcRed))
        snackbar.show()
    }

    private fun unregisterInAppUpdateListener() {
        appUpdateManager.unregisterListener(updateListener)
    }

    private fun checkForUpdate() {
        appUpdateManager.appUpdateInfo.apply {
            // Both conditions must hold. An update that is available but allows only the immediate
            // type is logged as not available.
            addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    commonLog("update01:Version code available ${appUpdateInfo.availableVersionCode()}")
                    startForInAppUpdate(appUpdateInfo = appUpdateInfo)
                } else {
                    commonLog("update01:Update not available")
                }
            }
        }
    }

    private fun commonLog(message: String) {
        // Every message is logged at error level, whatever the outcome.
        logger.e(TAG, "inAppUpdate $message")
    }

    private fun startForInAppUpdate(appUpdateInfo: AppUpdateInfo?) {
        // A null info does nothing, and the last-seen time is not written.
        appUpdateInfo?.let {
            appUpdateManager.startUpdateFlowForResult(
                it,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                START_UPDATE_FLOW_REQUEST_CODE
            )

            // The time is stamped as soon as the flow starts, whether or not the user accepts the
            // update.
            cbcPreferenceManager.inAppUpdateLastSeenTime = System.currentTimeMillis()
        }
    }

    private fun checkInAppUpdateIsNotInstalled() {
        activity.lifecycleScope.launchWhenResumed {
            // Only the DOWNLOADED status acts here; this check does not register the listener.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    showSnackBarForCompleteUpdate()
                }
            }
        }
    }

    /**
     * Holds the app-wide dependencies, so create needs only the activity and the view the snackbar
     * attaches to.
     */
    class Factory(
        private val appUpdateManager: AppUpdateManager,
        private val cbcPreferenceManager: CbcPreferenceManager,
        private val logger: Logger
    ) {
        fun create(
            activity: AppCompatActivity,
            popUpView: FragmentContainerView
        ): PlayInAppUpdateDelegate {
            return PlayInAppUpdateDelegate(
                activity,
                appUpdateManager,
                cbcPreferenceManager,
                popUpView,
                logger
            )
        }
    }
}
