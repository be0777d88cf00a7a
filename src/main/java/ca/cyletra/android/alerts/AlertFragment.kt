/*
 * Screen for alert settings, with a master switch and a list of individual alerts. When the view
 * is created, it reads the first alerts-allowed result and uses it to set up the views. It then
 * starts three collectors in the view lifecycle scope: one for allowed-state changes, one for the
 * item list and one that resubscribes to alert categories. Turning the master switch on is saved
 * only when system notifications are enabled; otherwise the switch is reset and a dialog offers to
 * open system settings. The binding is valid only between onCreateView and onDestroyView.
 */
package ca.cyletra.android.alerts

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ca.cyletra.android.R
import ca.cyletra.android.alerts.util.setNextFocusView
import ca.cyletra.android.data.service.CategorySubscriber
import ca.cyletra.android.databinding.FragmentAlertsBinding
import ca.cyletra.android.model.Alert
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator
import ca.cyletra.android.utils.AlertClickListener
import ca.cyletra.android.utils.ErrorUtils
import ca.cyletra.android.utils.UiUtils
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.showMessage
import ca.cyletra.android.utils.subscribeToAlerts
import ca.cyletra.android.utils.visible
import ca.cyletra.android.utils.visibleOrGone
import ca.cyletra.core.Failure
import ca.cyletra.core.Loading
import ca.cyletra.core.Success
import ca.cyletra.logging.Logger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternal
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlertFragment : Fragment(R.layout.fragment_alerts) {

    private val log: Logger by inject()
    private val viewModel: AlertViewModel by viewModel()

    private var _binding: FragmentAlertsBinding? = null
    /**
     * Throws if used outside the view's lifetime, because onDestroyView sets the backing field to
     * null.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance and kept if the view is recreated. Row toggles are routed
     * to onAlertToggled.
     */
    private val alertsAdapter: AlertAdapter by lazy {
        AlertAdapter { alert, isOn -> onAlertToggled(alert, isOn) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle scope, so this coroutine and its children are cancelled when the
        // view is destroyed, before the binding is used after being cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel
                .areAlertsAllowed()
                .first()
            // Views are configured only from this first value; on a Failure the error is shown,
            // but the collectors below are still launched.
            if (result is Success)
                setupAlertViews(result.value)
            if (result is Failure)
                showError(result.error)

            // Child coroutines, so the three collectors run concurrently and stop together with
            // the parent scope.
            launch { reactToAlertsAllowedChange() }
            launch { reactToAlertItemsChange() }
            launch { observeAlerts() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupAlertViews(areAlertsAllowed: Boolean) {
        with(binding) {
            alertsRecyclerView.adapter = alertsAdapter
            alertsRecyclerView.itemAnimator = NoChangeAnimationsDefaultItemAnimator()
            // On only if the app setting and the system notification permission are both true. For
            // example, if alerts are allowed but notifications are blocked for the app, the switch
            // starts off.
            masterAlertSwitch.isChecked = areAlertsAllowed && isNotificationsAllowed()
            // Attached after the initial isChecked is set, so that first assignment does not
            // trigger a save.
            masterAlertSwitch.setOnCheckedChangeListener { _, isChecked ->
                onMasterAlertSwitchToggled(masterAlertSwitch, isChecked)
            }
            // Allow the clickable area to be the entire container instead of just the switch
            masterAlertContainer.setOnClickListener {
                // Changing isChecked fires the listener above, so a tap on the container follows
                // the same path as a tap on the switch.
                masterAlertSwitch.isChecked =
                    !masterAlertSwitch.isChecked
            }
            close.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun isNotificationsAllowed() =
        NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    /**
     * There are three branches: if notifications are enabled, the new value is saved; if they are
     * blocked and the switch is turned on, the switch is reset and a dialog is shown; if they are
     * blocked and it is turned off, the switch is only set to off.
     */
    private fun onMasterAlertSwitchToggled(masterAlertSwitch: SwitchCompat, isOn: Boolean) {
        if (isNotificationsAllowed()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = viewModel.setAlertsAllowed(isOn)
                if (result is Failure) showError(result.error)
            }
        } else if (!isNotificationsAllowed() && isOn) {
            // This reset calls the method again through the listener with isOn false, which lands
            // in the last branch, so nothing is saved.
            masterAlertSwitch.isChecked = false
            UiUtils.showAlertDialog(
                requireContext(),
                requireContext().getString(R.string.allowNotificationMessage),
                requireContext().getString(R.string.allowAlertsDialogPositiveButtonText),
                requireContext().getString(R.string.allowAlertsDialogNegativeButtonText),
                object : AlertClickListener {
                    override fun onPositiveBtnClick() {
                        // Opens the app's notification settings, or its app details page on older versions
                        val intent: Intent
                        // The per-app notification settings screen exists from API 26; older
                        // versions open the app details page found by the package URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            intent.putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                requireContext().packageName,
                            )
                        } else {
                            intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + requireContext().packageName),
                            )
                        }
                        startActivity(intent)
                    }

                    override fun onNegativeBtnClick() {
                    }
                },
            )
        } else if (!isOn) masterAlertSwitch.isChecked = false
    }

    /**
     * Errors are shown, but the checkbox keeps the state the user chose.
     */
    internal fun onAlertToggled(alert: Alert, isOn: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.setAlertEnabled(alert, isOn)
            if (result is Failure) showError(result.error)
        }
    }

    /**
     * Collects every emission. ensureActive stops the handling once the surrounding coroutine has
     * been cancelled.
     */
    @VisibleForTesting
    internal suspend fun reactToAlertsAllowedChange() =
        viewModel
            .areAlertsAllowed()
            .collect { result ->
                coroutineContext.ensureActive()
                if (result is Success)
                    showAllowedAlerts(result.value)
                if (result is Failure)
                    showError(result.error)
            }

    @VisibleForTesting
    internal suspend fun reactToAlertItemsChange() =
        viewModel
            .getAlertItems()
            .collect { result ->
                coroutineContext.ensureActive()
                // A Loading result may carry a partial list or null; null is passed on as an empty
                // list.
                if (result is Loading)
                    showLoading(result.value.orEmpty())
                if (result is Success)
                    showAlertItems(result.value)
                if (result is Failure)
                    showError(result.error)
            }

    /**
     * Every emission of getAlerts triggers subscribeToAlerts with the CategorySubscriber from
     * Koin's root scope; the emitted value itself is not read.
     */
    @VisibleForTesting
    @OptIn(KoinInternal::class)
    internal suspend fun observeAlerts() =
        viewModel.getAlerts().collect {
            coroutineContext.ensureActive()
            subscribeToAlerts(getKoin()
                .scopeRegistry
                .rootScope
                .get<CategorySubscriber>())
        }

    /**
     * Only shows the progress bar; the list stays as last submitted.
     */
    @VisibleForTesting
    internal fun showLoading(alerts: List<Alert>) {
        binding.progressBar.visible()
    }

    /**
     * Logs the cause, but the user only ever sees the generic error message.
     */
    @VisibleForTesting
    internal fun showError(error: Throwable) {
        log.e(TAG, error.message.toString(), error)
        binding.progressBar.gone()
        showMessage(ErrorUtils.getErrorMessage("error_generic"))
    }

    /**
     * Blocks the alert list when alerts are not allowed: it shows the overlay, disables the rows,
     * and cuts off keyboard focus and screen reader access.
     */
    @VisibleForTesting
    internal fun showAllowedAlerts(areAlertsAllowed: Boolean) {
        binding.disabledOverlay.visibleOrGone(!areAlertsAllowed)
        alertsAdapter.isAlertCheckable = areAlertsAllowed
        setKeyboardAlertAccess(areAlertsAllowed)
        setScreenReaderAlertAccess(areAlertsAllowed)
    }

    @VisibleForTesting
    internal fun showAlertItems(alertItems: List<Alert>) {
        binding.progressBar.gone()
        alertsAdapter.submitList(alertItems)
    }

    /**
     * When access is off, the container's next focus points to itself, so keyboard navigation
     * cannot move into the list.
     */
    private fun setKeyboardAlertAccess(isAccessible: Boolean) {
        with(binding) {
            if (isAccessible)
                masterAlertContainer.setNextFocusView(alertsRecyclerView)
            else
                masterAlertContainer.setNextFocusView(masterAlertContainer)
        }
    }

    /**
     * When access is off, the list's descendants are hidden from screen readers; when it is on,
     * only the RecyclerView itself is skipped, while its rows stay reachable.
     */
    private fun setScreenReaderAlertAccess(isAccessible: Boolean) {
        binding.alertsRecyclerView.importantForAccessibility = if (isAccessible)
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        else
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    companion object {
        private const val TAG = "AlertFragment"
    }
}
