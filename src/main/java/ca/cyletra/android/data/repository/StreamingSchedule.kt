/*
 * Fetches a broadcast schedule, keeps the events for the current event type and replaces the
 * stored schedule with them, re-syncing local notifications for events that already had an alert.
 * The schedules flow reads the stored entities back and groups them by the date prefix of
 * startTime. It turns each day into rows framed by a date header and divider, drops ended events,
 * adds ads from remote config and puts a time zone header first. fetchAndPersist and updateAlert
 * write the store that schedules observes, so each write makes the flow emit a rebuilt list.
 */
package ca.cyletra.android.data.repository

import androidx.annotation.VisibleForTesting
import ca.cyletra.android.data.db.ScheduleDao
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.service.ScheduleService
import ca.cyletra.android.notifications.LocalNotification
import ca.cyletra.android.schedule.data.ScheduleDateTimeFormatter
import ca.cyletra.android.schedule.data.ScheduleEntity
import ca.cyletra.android.schedule.data.ScheduleUiItem
import ca.cyletra.android.schedule.data.ScheduleUiItem.ScheduleAd
import ca.cyletra.android.schedule.data.ScheduleUiItem.ScheduleDateHeader
import ca.cyletra.android.schedule.data.ScheduleUiItem.ScheduleDivider
import ca.cyletra.android.schedule.data.ScheduleUiItem.ScheduleRow
import ca.cyletra.android.schedule.data.ScheduleUiItem.ScheduleTimeZoneHeader
import ca.cyletra.android.ui.LiveFlagProvider
import ca.cyletra.logging.Logger

import java.time.DateTimeException
import java.util.TimeZone

import kotlin.sequences.sequence

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class StreamingSchedule(
    private val scheduleService: ScheduleService,
    private val liveFlagProvider: LiveFlagProvider,
    private val logger: Logger,
    private val scheduleDateTimeFormatter: ScheduleDateTimeFormatter,
    private val remoteAppConfigRepository: RemoteAppConfigRepository,
    private val scheduleDao: ScheduleDao,
    private val localNotificationProvider: LocalNotification,
    private val olympicsRepository: OlympicsRepository
) : ScheduleRepository<ScheduleUiItem> {

    /**
     * Only changes the stored alert flag; setting or cancelling the matching notification is not
     * done here.
     */
    override suspend fun updateAlert(id: String, hasAlert: Boolean) {
        withContext(Dispatchers.IO) {
            scheduleDao.updateSchedule(id, hasAlert)
        }
    }

    override val schedules: Flow<List<ScheduleUiItem>> get() {
        return scheduleDao.getAllSchedules()
            .map { schedules ->
                val scheduleByDate = schedules.groupBy { it.startTime.substring(0, 10) }
                // Per-day lists are built first so ads can be placed between whole days; the time
                // zone header is added last so it stays at the very top.
                scheduleByDate.asSequence()
                    .mapNotNull(::generateScheduleWithHeader)
                    .run(::intersperseAds)
                    .run(::addTimeZoneHeader)
                    .toList()
            }.flowOn(Dispatchers.IO)
    }

    override suspend fun fetchAndPersist() = withContext(Dispatchers.Default) {
        try {
            // The flag picks the single type string that incoming items are filtered on, and that
            // is later compared with each item's first type.
            val eventType = if (olympicsRepository.isParalympicsFlagEnabled) {
                "paralympics"
            } else {
                "olympics"
            }

            val schedule = scheduleService.getBroadcastSchedule(REQUEST_PATH)
            val schedules = schedule.schedule
                .filter { item -> item.type.contains(eventType) }
                .map {
                    // Derived from the uid rather than stored remotely, so the same uid always
                    // yields the same notification request code across fetches.
                    val requestCode: Int = generateRequestCode(it.uid)
                    // Read before the stored rows are replaced, so the user's alert choice carries
                    // over into the new entity.
                    val hasAlert = scheduleDao.hasAlert(it.uid)

                    if (hasAlert) {
                        syncUpNotifications(
                            it.uid,
                            requestCode,
                            getPolopolyId(it.url),
                            scheduleDateTimeFormatter.getZonedDateTimeInMillis(it.startTime),
                            it.title
                        )
                    }

                    // A first type equal to the event type is stored as null; any other has dashes
                    // turned to spaces, e.g. "ice-hockey" becomes "ice hockey".
                    val type = it.type[0]

                    ScheduleEntity(
                        id = it.uid,
                        requestCode = requestCode,
                        guid = getPolopolyId(it.url),
                        title = it.title,
                        startTime = it.startTime,
                        endTime = it.endTime,
                        hasAlert = hasAlert,
                        type = if (type != eventType) type.replace("-", " ") else null,
                        isMedalEvent = it.options.contains("medal"),
                        isTeamCanada = it.options.contains("team-canada")
                    )
                }

            // Rows are swapped only after every item mapped without error, so a failure partway
            // through mapping leaves the old schedule in place.
            withContext(Dispatchers.IO) {
                scheduleDao.deleteAndInsertSchedules(schedules)
            }
        } catch (e: Throwable) {
            // Any failure, including a non-numeric request code, is only logged; callers see no
            // exception.
            logger.e(TAG, "Failed to fetch broadcast schedule ${e.message}")
        }
    }

    @VisibleForTesting
    internal fun generateScheduleWithHeader(entry: Map.Entry<String, List<ScheduleEntity>>): List<ScheduleUiItem> {
        // Generated days hold only ScheduleRow items, so a non-empty day always gets a header in
        // front and a divider after it, while a day whose events all ended stays empty.
        fun addDateHeader(
            schedule: Sequence<ScheduleUiItem>,
            date: String
        ): List<ScheduleUiItem> {
            return schedule
                .toMutableList()
                .apply {
                    if (!isEmpty() && this[0] is ScheduleRow) {
                        add(
                            0,
                            ScheduleDateHeader(
                                scheduleDateTimeFormatter.getDisplayDateHeader(date)
                            )
                        )
                        add(ScheduleDivider)
                    }
                }
        }

        return entry
            .value
            .asSequence()
            .mapIndexedNotNull { index, scheduleItem ->
                generateSchedule(index, scheduleItem)
            }.run {
                addDateHeader(this, entry.key)
            }
    }

    private fun generateSchedule(
        index: Int,
        scheduleEntity: ScheduleEntity
    ): ScheduleUiItem? {
        try {
            val eventLiveFlag = getLiveFlag(scheduleEntity.startTime)

            // Ended events are left out of the UI list but stay in the store.
            if (eventLiveFlag == "ended") {
                return null
            }

            return ScheduleRow(
                id = scheduleEntity.id,
                requestCode = scheduleEntity.requestCode,
                title = scheduleEntity.title,
                isLive = eventLiveFlag.isEventLive(),
                guid = scheduleEntity.guid,
                startTime = scheduleDateTimeFormatter.getDisplayScheduleTime(scheduleEntity.startTime),
                isWhiteBackground = index % 2 == 1,
                hasAlert = scheduleEntity.hasAlert,
                startTimeMillis = scheduleDateTimeFormatter.getZonedDateTimeInMillis(scheduleEntity.startTime),
                type = scheduleEntity.type,
                isMedalEvent = scheduleEntity.isMedalEvent,
                isTeamCanada = scheduleEntity.isTeamCanada
            )
        } catch (e: DateTimeException) {
            // Only date parsing errors are caught; any other exception thrown here propagates into
            // the schedules flow.
            logger.e(TAG, "Failed to parse date ${e.message}")
        }

        return null
    }

    /**
     * The first two dash-separated parts are rendered as a list string and stripped to digits. For
     * example "123-4567-89" gives "[123, 4567]", then "1234567", then 1234567. Capping at nine
     * digits keeps the value inside Int range; a uid with no digits makes toInt throw.
     */
    private fun generateRequestCode(id: String): Int {
        val code: String = id
            .split("-")
            .take(2).toString()
            .filter { it.isDigit() }

        return code.take(9).toInt()
    }

    @VisibleForTesting
    internal fun intersperseAds(schedule: Sequence<List<ScheduleUiItem>>): Sequence<ScheduleUiItem> {
        val remoteAppConfig: RemoteAppConfig? = remoteAppConfigRepository.get()
        val adConfig = remoteAppConfig?.scheduleAds

        val dateScheduleList: List<List<ScheduleUiItem>> = schedule
            .filter { it.isNotEmpty() }
            .toList()

        // With no config, or no day that has rows, the days are flattened unchanged and no ads are
        // added.
        if (dateScheduleList.isEmpty() || adConfig == null) {
            return schedule.flatten()
        }

        val dateScheduleListWithAds: MutableList<ScheduleUiItem> = mutableListOf()

        // With too few days to reach the offset, one ad goes after all days; for example 2 days
        // with offset 3 give a single ad with index 1 at the end.
        if (dateScheduleList.size <= adConfig.offset) {
            dateScheduleList.forEach { scheduleUiItems ->
                dateScheduleListWithAds.addAll(scheduleUiItems)
            }

            dateScheduleListWithAds.add(
                ScheduleAd(
                    index = dateScheduleList.lastIndex,
                    size = adConfig.getAdSize(dateScheduleList.lastIndex),
                    adHierarchy = adConfig.adHierarchy
                )
            )
        } else {
            // Indexes count only non-empty days, and an ad is placed before the day it is shown
            // for.
            dateScheduleList.forEachIndexed { index, scheduleUiItems ->
                if (adConfig.shouldShow(index)) {
                    dateScheduleListWithAds.add(
                        ScheduleAd(
                            index = index,
                            size = adConfig.getAdSize(index),
                            adHierarchy = adConfig.adHierarchy
                        )
                    )
                }

                dateScheduleListWithAds.addAll(scheduleUiItems)
            }
        }

        return dateScheduleListWithAds.asSequence()
    }

    @VisibleForTesting
    internal fun addTimeZoneHeader(items: Sequence<ScheduleUiItem>): Sequence<ScheduleUiItem> {
        // An empty schedule yields nothing at all, so no time zone header appears by itself.
        return sequence {
            if (items.any()) {
                // Uses the daylight-saving short name whether or not daylight time is in effect.
                val displayname = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT)
                yield(ScheduleTimeZoneHeader(displayname))
                yieldAll(items)
            }
        }
    }

    private fun getLiveFlag(startTime: String): String {
        val zonedDateTimeAsMillis = scheduleDateTimeFormatter.getZonedDateTimeInMillis(startTime)
        // The start time is turned into epoch millis so the provider can classify it against the
        // current time as live, ended or otherwise.
        return liveFlagProvider.from(zonedDateTimeAsMillis)
    }

    private fun String.isEventLive(): Boolean {
        return this == "live"
    }

    /**
     * Drops the first character of the url, e.g. "/12345" becomes "12345"; an empty url throws.
     */
    private fun getPolopolyId(url: String) = url.substring(1)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    override suspend fun setLocalNotification(
        id: String,
        requestCode: Int,
        guid: String,
        startTime: Long,
        content: String
    ) {
        localNotificationProvider.setLocalNotification(id, requestCode, guid, startTime, content)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    override fun cancelLocalNotification(requestCode: Int) {
        localNotificationProvider.cancelLocalNotification(requestCode)
    }

    private suspend fun syncUpNotifications(
        id: String,
        notificationId: Int,
        endPoint: String,
        startTimeEpoch: Long,
        name: String
    ) {
        // Passes the stored alert's id, request code, endpoint, start millis and title through so
        // the existing notification is updated with the freshly fetched values.
        localNotificationProvider.updateLocalNotification(
            id,
            notificationId,
            endPoint,
            startTimeEpoch,
            name
        )
    }

    companion object {
        /**
         * Path handed to the schedule service on every fetch.
         */
        internal const val REQUEST_PATH = "sports-content/v11/includes/json/schedules"
        private const val TAG = "ScheduleRepository"

        @VisibleForTesting
        internal const val SCHEDULE_DATE_HEADER_FORMAT = "EEEE, MMMM d"

        @VisibleForTesting
        internal const val SCHEDULE_DATE_HEADER_PARSE_FORMAT = "MM/dd/yyyy"

        @VisibleForTesting
        internal const val SCHEDULE_DATE_FORMAT = "MM/dd/yyyy HH:mm zzz"

        @VisibleForTesting
        internal const val SCHEDULE_TIME_FORMAT = "h:mma"
    }
}
