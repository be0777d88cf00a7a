/*
 * Exposes alert preferences to the UI. Setters write through the settings repository on the IO
 * dispatcher and return Success or Failure, while readers turn the repository's flows into Result
 * streams. The alert list joins the enabled tags from settings with the alert repository's
 * catalog, marking each alert checked when its tag is enabled. The Olympic and Paralympic flags
 * decide both what is fetched and whether a header comes first.
 */
package ca.cyletra.android.alerts

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import ca.cyletra.android.R
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.model.Alert
import ca.cyletra.core.Failure
import ca.cyletra.core.Loading
import ca.cyletra.core.Result
import ca.cyletra.core.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class AlertViewModel(
    private val context: Context,
    private val alertRepository: AlertRepository,
    private val alertSettingsRepository: AlertSettingsRepository,
    private val olympicsRepository: OlympicsRepository
) : ViewModel() {

    suspend fun setAlertsAllowed(isAllowed: Boolean): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {

                alertSettingsRepository.setAlertsAllowed(isAllowed)
                Success(Unit)
            } catch (e: Throwable) {
                Failure(e)
            }
        }
    }

    suspend fun areAlertsAllowed(): Flow<Result<Boolean>> {
        return alertSettingsRepository.areAlertsAllowed().map<Boolean, Result<Boolean>> {areAlertsAllowed->
            Success(areAlertsAllowed && NotificationManagerCompat.from(context).areNotificationsEnabled())
        }.catch {
            // catch sees only upstream errors, so a failure becomes a single Failure emission and
            // the flow then completes.
            emit(Failure(it))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun setAlertEnabled(alert: Alert, isEnabled: Boolean): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {

                alertSettingsRepository.setAlertEnabled(alert, isEnabled)
                Success(Unit)
            } catch (e: Throwable) {
                Failure(e)
            }
        }
    }

    /**
     * Each new set of enabled tags rebuilds the list, and Loading is emitted before any data.
     */
    suspend fun getAlertItems() : Flow<Result<List<Alert>>> {
        return alertSettingsRepository.getEnabledAlertTags()
            .map { enabledAlerts ->
                getAlertItemsWithSettings(enabledAlerts)
            }.map<List<Alert>, Result<List<Alert>>> {
                Success(it)
            }.catch {
                emit(Failure(it))
            }.onStart {
                emit(Loading())
            }.flowOn(Dispatchers.IO)
    }

    fun getAlerts(): Flow<Set<String>> = alertSettingsRepository.getEnabledAlertTags().flowOn(Dispatchers.IO)

    private suspend fun getAlertItemsWithSettings(enabledAlertTags: Set<String>): List<Alert> {
        val flowOfAlerts: Flow<List<Alert>> = alertRepository.getAlerts(
            true,
            olympicsRepository.isOlympicsFlagEnabled || olympicsRepository.isParalympicsFlagEnabled
        )
        // Only the first catalog emission is used, so catalog changes appear only when the enabled
        // tags change; isChecked is set on the same objects that are returned.
        val alerts = flowOfAlerts.first().map {
            it.isChecked = enabledAlertTags.contains(it.tag)
            it
        }

        val mutableAlertList = mutableListOf<Alert>()
        // The description header is shown only outside Olympic and Paralympic mode
        if (!(olympicsRepository.isOlympicsFlagEnabled || olympicsRepository.isParalympicsFlagEnabled)) {
            // The header goes in at index 0, ahead of every alert.
            mutableAlertList.add(alertHeader(context.getString(R.string.alert_desc)))
        }
        mutableAlertList.addAll(alerts)

        return  mutableAlertList
    }
}
