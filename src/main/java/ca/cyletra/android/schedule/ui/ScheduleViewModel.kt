/*
 * Exposes the repository's schedule list to the UI as LiveData and turns user actions into
 * one-shot events. Creating the view model starts a fetch, and refresh repeats it. Setting or
 * cancelling a reminder first writes the stored alert flag, then schedules or cancels the local
 * notification, and emits UpdateReminder only if both succeed.
 */
package ca.cyletra.android.schedule.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.repository.ScheduleRepository
import ca.cyletra.android.schedule.data.AlarmsAndRemindersPermissionNotEnabledException
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.logging.Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ScheduleViewModel(
    private val scheduleRepository: ScheduleRepository<ScheduleUiItem>,
    private val logger: Logger
) : ViewModel() {

    /**
     * distinctUntilChanged drops a list equal to the previous one, so observers are not notified
     * again for unchanged data.
     */
    val scheduleListLiveData: LiveData<List<ScheduleUiItem>> =
        scheduleRepository.schedules
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Unlimited capacity means send never suspends, so events queue while nothing collects;
     * receiveAsFlow delivers each event to only one collector.
     */
    private val eventsChannel: Channel<Event> = Channel(Channel.UNLIMITED)
    val events: Flow<Event> = eventsChannel.receiveAsFlow()

    init {
        fetchScheduleList()
    }

    private fun fetchScheduleList() {
        viewModelScope.launch {
            scheduleRepository.fetchAndPersist()
        }
    }

    fun onScheduleClick(guid: String) {
        viewModelScope.launch {
            eventsChannel.send(Event.RoutePolopolyItem(guid))
        }
    }

    fun onReminderSet(schedule: ScheduleUiItem.ScheduleRow) {
        viewModelScope.launch {
            try {
                // The flag is written before the notification, so a failure in either step reaches
                // the catch with the flag already true.
                scheduleRepository.updateAlert(schedule.id, true)
                scheduleRepository.setLocalNotification(
                    schedule.id,
                    schedule.requestCode,
                    schedule.guid,
                    schedule.startTimeMillis,
                    schedule.title
                )
                eventsChannel.send(Event.UpdateReminder(schedule, true))
            } catch (e: Exception) {
                logger.e("ScheduleViewModel", "Error setting reminder", e)
                // A missing alarms permission gets its own event carrying the schedule, so the UI
                // can retry the save once permission is granted.
                if (e is AlarmsAndRemindersPermissionNotEnabledException) {
                    eventsChannel.send(Event.SaveReminderAfterAlarmsPermissionGranted(schedule))
                } else {
                    eventsChannel.send(Event.Error(e))
                }
                // Roll back the stored alert flag since the reminder could not be set
                scheduleRepository.updateAlert(schedule.id, false)
            }
        }
    }

    fun onReminderCancel(schedule: ScheduleUiItem.ScheduleRow) {
        viewModelScope.launch {
            try {
                scheduleRepository.updateAlert(schedule.id, false)
                scheduleRepository.cancelLocalNotification(
                    schedule.requestCode
                )
                eventsChannel.send(Event.UpdateReminder(schedule, false))
            } catch (e: Exception) {
                // A failure here is only logged: no event is sent and the flag stays false.
                logger.e("ScheduleViewModel", "Error cancelling reminder", e)
            }
        }
    }

    fun onRefresh() {
        fetchScheduleList()
    }
}
