/*
 * Shows a refreshable list of schedule items and turns one-shot events from ScheduleViewModel into
 * story navigation, snackbars and permission dialogs. The list arrives through LiveData, which
 * switches between the list and an empty-state view. Events come from a flow that is collected
 * only while the view is started. Reminder taps in rows go straight to view model methods. When
 * exact-alarm permission is missing, the row is parked in schedule with isPendingSavedAlarmAlert
 * set, the user is sent to system settings, and onResume retries the reminder once permission is
 * granted. Arguments must come from createArgs, and binding is usable only between onCreateView
 * and onDestroyView.
 */
package ca.cyletra.android.schedule.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ca.cyletra.aggregate.Tracking
import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.ads.AdsLifecycleManager
import ca.cyletra.android.databinding.ScheduleFragmentBinding
import ca.cyletra.android.schedule.data.NotificationNotEnabledException
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own SwipeRefreshLayout listener, so pull-to-refresh and the toolbar refresh
 * item share the onRefresh path.
 */
@Suppress("MoveVariableDeclarationIntoWhen")
class ScheduleFragment : Fragment(R.layout.schedule_fragment),
    SwipeRefreshLayout.OnRefreshListener {

    // Set while waiting for the user to grant the exact alarm permission in system settings.
    var isPendingSavedAlarmAlert = false
    /**
     * The row to retry after the user returns from the exact-alarm settings screen. It counts as
     * pending only together with isPendingSavedAlarmAlert, and both are cleared together.
     */
    var schedule: ScheduleUiItem.ScheduleRow? = null

    /**
     * A new adapter is built on each onCreateView, so it never outlives the view that shows it.
     */
    private lateinit var adapter: ScheduleListAdapter
    private val viewModel: ScheduleViewModel by viewModel()
    private var _binding: ScheduleFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var tracking: Tracking
    private lateinit var featureName: FeatureName
    private lateinit var alarmManager: AlarmManager
    /**
     * Fetched from Koin when the fragment is constructed and handed to every adapter this fragment
     * builds.
     */
    private val adProvider: AdProvider = get()//live as long as the application.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both tracking parcelables must be present, as createArgs writes them; a missing one
        // makes requireNotNull throw here rather than later in track().
        requireNotNull(arguments).also { bundle ->
            tracking = requireNotNull(bundle.getParcelable(ARG_TRACKING_OBJECT))
            featureName = requireNotNull(bundle.getParcelable(ARG_TRACKING_FEATURE))
        }

        alarmManager =
            requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter's ads follow the fragment lifecycle, not the view lifecycle, and its click,
        // set and cancel callbacks call the view model directly.
        adapter = ScheduleListAdapter(
            AdsLifecycleManager(lifecycle),
            adProvider,
            viewModel::onScheduleClick,
            viewModel::onReminderSet,
            viewModel::onReminderCancel
        )
        // Without this, onCreateOptionsMenu is never called and the refresh item does not appear.
        setHasOptionsMenu(true)
        _binding = ScheduleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from a settings screen opened by either
        // dialog.
        track()

        // For example, after a SaveReminderAfterAlarmsPermissionGranted event the user grants the
        // permission in settings, comes back, and the parked row is passed to onReminderSet once
        // and then cleared.
        if (isPendingScheduleSaveAlarmAlert()) {
            // Below Android S neither branch runs, so any pending state stays as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    schedule?.let {
                        viewModel.onReminderSet(it)
                        clearPendingSaveAlarmAlert()
                    }
                } else {
                    // When the permission is still denied, the parked row is dropped, so a later
                    // resume does not retry it; the user must tap the reminder again.
                    clearPendingSaveAlarmAlert()
                }
            }
        }
    }

    private fun track() {
        bundleOf(
            "event" to "LOADED",
            "contentarea" to tracking.contentarea,
            "contenttype" to tracking.contenttype,
            "subsection1" to tracking.subsection1,
            "subsection2" to tracking.subsection2,
            "subsection3" to tracking.subsection3,
            "subsection4" to tracking.subsection4,
            "feature_name_serialized" to featureName.toString()
        ).also {
            CbcTracking.trackState(requireActivity(), it)
        }
    }

    private fun isPendingScheduleSaveAlarmAlert(): Boolean {
        // True only after the permission event has stored both flag and row.
        return isPendingSavedAlarmAlert && schedule != null
    }

    private fun clearPendingSaveAlarmAlert() {
        isPendingSavedAlarmAlert = false
        schedule = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scheduleListRv.adapter = adapter
        binding.scheduleRefresh.setOnRefreshListener(this)
        observeEvents()
        observeStreamingSchedule()
    }

    private fun observeEvents() {
        // The collection is tied to the view lifecycle and pauses below STARTED, so dialogs and
        // snackbars are never shown for a view that is not on screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    is Event.RoutePolopolyItem -> routePolopolyItem(event.id)
                    is Event.UpdateReminder ->
                        showSnackBar(event.schedule, event.showAlertAction)
                    is Event.Error -> {
                        // Any other exception type is ignored here.
                        if (event.exception is NotificationNotEnabledException) {
                            showAlertDialog()
                        }
                    }
                    is Event.SaveReminderAfterAlarmsPermissionGranted -> {
                        // State is stored before the dialog opens so the onResume that follows the
                        // settings screen can see it; if the user dismisses the dialog, it stays
                        // set until a later onResume on S or newer clears it.
                        schedule = event.schedule
                        isPendingSavedAlarmAlert = true
                        showAlertDialogForAlarmsAndRemindersPermission()
                    }
                }
            }
        }
    }

    private fun routePolopolyItem(id: String) {
        // The router URI is passed to StoryActivity as a string extra under key_data_uri.
        val uri = PolopolyRouterFragment.buildRouterUri(id, null).toString()
        val route = Intent(context, StoryActivity::class.java)
        route.putExtras(Bundle().apply {
            putString("key_data_uri", uri)
        })
        startActivity(route)
    }

    private fun observeStreamingSchedule() {
        // Observed with the view lifecycle owner. An empty list only swaps the views and leaves
        // the adapter's previous list in place.
        viewModel.scheduleListLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                renderScheduleList(it)
            } else {
                renderNoResultsView()
            }
        }
    }

    private fun renderScheduleList(schedules: List<ScheduleUiItem>) {
        binding.noResultsView.noResultsContainer.gone()
        binding.scheduleListRv.visible()
        adapter.submitList(schedules)
    }

    private fun renderNoResultsView() {
        binding.scheduleListRv.gone()
        binding.noResultsView.noResultsContainer.visible()
    }

    /**
     * With setAlertAction true, the reminder-set message appears with an Undo action that cancels
     * the same row. With false, the cancel message appears without an action.
     */
    private fun showSnackBar(schedule: ScheduleUiItem? = null, setAlertAction: Boolean) {
        val toastMessage =
            if (setAlertAction) R.string.event_reminder_description else R.string.cancel_reminder_description
        // The snackbar is attached to the activity's content view rather than this fragment's
        // layout.
        val snackBar = Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            getString(toastMessage),
            Snackbar.LENGTH_LONG
        )

        if (setAlertAction) {
            snackBar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.cbcGrey))
            snackBar.setAction(R.string.undo) { viewModel.onReminderCancel(schedule as ScheduleUiItem.ScheduleRow) }
        }

        snackBar.show()
    }

    override fun onRefresh() {
        viewModel.onRefresh()
        // The spinner is hidden right after the request is made and does not wait for new data to
        // arrive.
        binding.scheduleRefresh.isRefreshing = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                // The menu item reuses the swipe path, so both refresh the same way.
                onRefresh()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the fragment holds none between this call and the next
        // onCreateView.
        _binding = null
    }

    companion object {
        private const val ARG_TRACKING_OBJECT = "tracking_object"
        private const val ARG_TRACKING_FEATURE = "feature_name"

        /**
         * The keys match what onCreate reads, and both values must be Parcelable for getParcelable
         * to return them.
         */
        fun createArgs(featureName: FeatureName, tracking: Tracking) = bundleOf(
            ARG_TRACKING_FEATURE to featureName,
            ARG_TRACKING_OBJECT to tracking
        )
    }

    /**
     * Offered after a NotificationNotEnabledException. On Android O and newer the positive button
     * opens this app's notification settings; on older versions it opens the app details page.
     */
    private fun showAlertDialog() {

        val builder = AlertDialog.Builder(requireContext(), R.style.CbcAlertDialog)
        builder.setMessage(requireContext().getString(R.string.allowNotificationSettings))
            .setNegativeButton(
                requireContext()
                    .getString(R.string.allowAlertsDialogNegativeButtonText)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(
                requireContext().getText(R.string.allowAlertsDialogPositiveButtonText)
            ) { _, _ ->
                val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            requireContext().packageName
                        )
                    }
                } else {
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${requireContext().packageName}")
                    )
                }
                startActivity(intent)
            }
            .create().show()
    }

    /**
     * The positive button opens the exact-alarm request screen for this package. The outcome is
     * read back in onResume through canScheduleExactAlarms.
     */
    private fun showAlertDialogForAlarmsAndRemindersPermission() {
        val builder = AlertDialog.Builder(requireContext(), R.style.CbcAlertDialog)
        builder.setMessage(requireContext().getString(R.string.allowAlarmsRemindersSettings))
            .setNegativeButton(
                requireContext()
                    .getString(R.string.allowAlertsDialogNegativeButtonText)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(
                requireContext().getText(R.string.allowAlertsDialogPositiveButtonText)
            ) { _, _ ->
                val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            requireContext().packageName
                        )
                    }
                } else {
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:${requireContext().packageName}")
                    )
                }
                startActivity(intent)
            }
            .create().show()
    }
}
