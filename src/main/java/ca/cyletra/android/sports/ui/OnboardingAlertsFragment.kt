/*
 * Shows the onboarding list of alerts and lets the user pick some, all driven by the view model's
 * alertsViewState. That state is split into three mapped LiveData streams, for the list, the
 * loading flag and the error, each observed for the view's lifecycle. Taps on list items go
 * through the adapter to select/unSelect and on to the view model. Both the save button and any
 * non-null error call clickListener, which hands control back to the host. The binding is only
 * valid from onCreateView until onDestroyView.
 */
package ca.cyletra.android.sports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import ca.cyletra.android.alerts.OnboardingAlertsFragmentViewModel
import ca.cyletra.android.databinding.FragmentOnboardingAlertsBinding
import ca.cyletra.android.model.Alert
import ca.cyletra.android.ui.AlertsAdapter
import ca.cyletra.android.utils.drawBehindSystemBars
import ca.cyletra.android.utils.visibleOrGone
import ca.cyletra.logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingAlertsFragment : Fragment(), AlertsAdapter.AlertSelectedListener {

    private var _binding: FragmentOnboardingAlertsBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: OnboardingAlertsFragmentViewModel by viewModel()
    private val logger: Logger = getKoin().get()

    private lateinit var alertsAdapter: AlertsAdapter

    /**
     * Kept on the instance instead of being passed through the fragment arguments: set by
     * newInstance, and again by the host on a fragment that it restores.
     */
    var clickListener: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().window.drawBehindSystemBars(
            drawBehind = true,
            lightStatusBar = false
        )
        _binding = FragmentOnboardingAlertsBinding.inflate(inflater, container, false)

        // The adapter gets this fragment as its AlertSelectedListener, so item taps arrive at
        // select and unSelect below.
        alertsAdapter = AlertsAdapter(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without distinctUntilChanged, a state change that only flips loading or error would
        // resubmit an equal list to the adapter.
        val alertsObserver = alertsLiveData().distinctUntilChanged()
        alertsObserver.observe(viewLifecycleOwner, { alertList ->
            binding.alertsRecyclerView.adapter = alertsAdapter
            alertsAdapter.submitList(alertList)
        })

        val loadingObserver = loadingLiveData().distinctUntilChanged()
        loadingObserver.observe(viewLifecycleOwner, { showLoading ->
            binding.alertLoadingView.visibleOrGone(showLoading)
            binding.alertLoadingView2.visibleOrGone(showLoading)
        })

        val errorObserver = errorLiveData().distinctUntilChanged()
        // A null error is ignored. A non-null one is logged and then ends the step the same way as
        // saving does, by calling clickListener.
        errorObserver.observe(viewLifecycleOwner) { errorString ->
            errorString?.let {
                logger.e(tag = "OnboardingAlertsFragment", message = "Error in onboarding alerts: $errorString")
                clickListener()
            }
        }

        binding.saveAlertsButton.setOnClickListener {
            // clickListener runs right after saveAlerts is called, without waiting on any result
            // from it.
            viewModel.saveAlerts()
            clickListener()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the destroyed view; binding
        // throws from here on.
        _binding = null
    }

    override fun select(alert: Alert) = viewModel.alertSelected(alert)

    override fun unSelect(alert: Alert) = viewModel.alertDeSelected(alert)

    /**
     * Each call builds a new mapped LiveData; onViewCreated calls it once per view.
     */
    private fun alertsLiveData() = viewModel.alertsViewState.map { it.alerts }

    private fun loadingLiveData() = viewModel.alertsViewState.map { it.loading }

    private fun errorLiveData() = viewModel.alertsViewState.map { it.error }

    companion object {
        @JvmStatic
        fun newInstance(clickListener: () -> Unit) =
            OnboardingAlertsFragment().also {
                // Stored only on the instance and not in saved state, so a re-created fragment
                // keeps the default no-op until the host sets it again.
                it.clickListener = clickListener
            }
    }
}
