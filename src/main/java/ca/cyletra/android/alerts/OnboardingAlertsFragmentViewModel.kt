/*
 * Keeps a set of selected alert tags that starts from the stored selection; alertSelected and
 * alertDeSelected change it. Each list the repository emits is marked against that set before it
 * becomes a view state, so the checkboxes show the choices made so far. The last list seen is kept
 * in alerts, and saveAlerts reads it to find which listed tags to drop, so nothing is removed if
 * it runs before the first emission.
 */
package ca.cyletra.android.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import ca.cyletra.android.data.repository.AlertRepository
import ca.cyletra.android.model.Alert
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.core.Resource
import kotlinx.coroutines.runBlocking

/**
 * Backs the onboarding alerts step: lists the available alerts, with the ones already stored
 * pre-selected, keeps the user's choices and stores them when saved.
 */
class OnboardingAlertsFragmentViewModel(
    private val cbcSharedPreferences: CbcSharedPreferences,
    private val alertSettingsRepository: AlertSettingsRepository,
    alertRepository: AlertRepository,
) : ViewModel() {

    /**
     * Tags chosen so far, starting from the alerts already stored.
     */
    private val selectedTags: MutableSet<String> = cbcSharedPreferences.selectedAlerts.toMutableSet()

    private var alerts: List<Alert> = emptyList()

    val alertsViewState: LiveData<ViewState> =
        alertRepository.getAlerts(true, false).map { resource -> toViewState(resource) }

    private fun toViewState(resource: Resource<List<Alert>>): ViewState {
        // Marks every alert in place on each emission, so an alert that is reloaded still shows
        // the user's choice; a null data list becomes empty.
        val alertList = resource.data.orEmpty().onEach { it.isChecked = selectedTags.contains(it.tag) }
        alerts = alertList
        return when (resource.status) {
            Resource.Status.LOADING -> ViewState(alerts = alertList, loading = true)
            Resource.Status.SUCCESS -> ViewState(alerts = alertList)
            // The message is the throwable's message, else its toString; a null throwable gives
            // the string "null".
            Resource.Status.ERROR -> ViewState(
                alerts = alertList,
                error = resource.throwable?.message ?: resource.throwable.toString()
            )
        }
    }

    fun alertSelected(alert: Alert) {
        alert.isChecked = true
        // An alert without a tag is checked on screen but is not recorded.
        alert.tag?.let { selectedTags.add(it) }
    }

    fun alertDeSelected(alert: Alert) {
        alert.isChecked = false
        selectedTags.remove(alert.tag)
    }

    /**
     * Stores the selected alerts (and drops the listed ones left unselected), and allows alerts on
     * the device when any is selected. Runs at once, as the step closes right after this call.
     */
    fun saveAlerts() {
        val tags = selectedTags.toSet()
        // Example: listed tags a, b and c with the selection {a, x} give unselectedTags {b, c}. x
        // is still added even though it is not listed.
        val unselectedTags = alerts.mapNotNull { it.tag }.filterNot { tags.contains(it) }.toSet()
        cbcSharedPreferences.addAlertsRetainingCurrent(tags)
        cbcSharedPreferences.removeAlertsRetainingCurrent(unselectedTags)
        if (tags.isNotEmpty()) {
            // Same blocking form as setAlertsAllowed in AlertSettings.
            runBlocking { alertSettingsRepository.setAlertsAllowed(true) }
        }
    }
}
