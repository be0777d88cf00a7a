/*
 * Sends app analytics to Firebase Analytics, Crashlytics and the app's CbcAnalytics pipeline. DAL
 * state moves from trackState, on a background coroutine that checks stored identity values, into
 * trackDALState. That method checks the content fields, adds app, device and session data, builds
 * a DalRequest and turns it into an Event for cbcAnalytics. Session state is kept in
 * CbcSharedPreferences under last_dal_event_timestamp and current_session_timestamp. A gap of more
 * than five minutes between events sends a START APP SESSION event back through trackState. Most
 * other methods log one Firebase event each, with parameter names taken from string resources, and
 * auth failures go through recordAuthException.
 */
package ca.cyletra.android.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import ca.cyletra.android.R
import ca.cyletra.android.analytics.CbcAnalytics
import ca.cyletra.android.analytics.ContentEvents
import ca.cyletra.android.analytics.Event
import ca.cyletra.android.analytics.MediaEvents
import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.data.entities.DalRequest
import ca.cyletra.android.data.model.DalRequestFactory
import ca.cyletra.android.data.model.getNonEmptyStringOrDefault
import ca.cyletra.android.data.model.getNonEmptyStringOrNull
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.model.MediaItem
import ca.cyletra.core.AppConfig
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.java.KoinJavaComponent

/**
 * Central tracking API for CBC.
 * Integrates Firebase Analytics for app-level tracking
 */
object CbcTracking : KoinComponent {
    /**
     * Supplies the versionName and versionCode that are stamped into DAL bundles and into the
     * common data map.
     */
    val appConfig = get<AppConfig>()
    var remoteAppConfigRepository = KoinJavaComponent.get<RemoteAppConfigRepository>(RemoteAppConfigRepository::class.java)
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one (SUNDAY is 1, so index 0), so Sunday must stay
     * first.
     */
    private val daysOfWeek = arrayOf(
        "sunday",
        "monday",
        "tuesday",
        "wednesday",
        "thursday",
        "friday",
        "saturday"
    )

    // firebase
    private val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    /**
     * These Koin lookups run when the object is first initialised, so their definitions must be
     * registered before anything touches CbcTracking.
     */
    private val firebaseAnalytics: FirebaseAnalytics = get()
    private val cbcAnalytics: CbcAnalytics = get()
    private val cbcPreferenceManager: CbcPreferenceManager = get()
    private val cbcEncryptedPreference: CbcEncryptedPreference = get()

    /**
     * Read by putCommonData: true gives visitortype "new", false gives "repeat".
     */
    @JvmField
    var sNewUser = false

    /**
     * Gives Analytics and Crashlytics the same id.
     */
    @JvmStatic
    fun setUserId(id: String) {
        firebaseAnalytics.setUserId(id)
        firebaseCrashlytics.setUserId(id)
    }

    /**
     * Adds the stored user identifiers and tier to the bundle and sends it as a DAL event.
     *
     * @param context
     * @param values    The bundle for the state to send
     */
    @JvmStatic
    fun trackState(context: Context, values: Bundle) {

        // starts thse coroutine on another thread
        CoroutineScope(Job()).launch(Dispatchers.Default) {
            val resources = context.resources
            val data = putCommonData(context)

            for (key in values.keySet()) {
                // Any key that contains "title", such as "showtitle", is normalised by
                // formatStringForTracking; other values are stringified, and a null value becomes
                // the text "null".
                if (key.contains("title")) {
                    data[key] = formatStringForTracking(values.getString(key))
                } else {
                    data[key] = values[key].toString() + ""
                }
            }
            val userIdFromPref = cbcEncryptedPreference?.lRUserId
            val defaultTier = "free"
            val userId: String = cbcPreferenceManager.userId
            var token = userIdFromPref.getNonEmptyStringOrNull()
            val lrUid = cbcEncryptedPreference?.userUId.getNonEmptyStringOrNull()
            val cbcPlus = cbcEncryptedPreference?.cbcPlusId.getNonEmptyStringOrNull()
            // Falls back to defaultTier, "free", through getNonEmptyStringOrDefault when the
            // stored tier is missing.
            val userTier = cbcEncryptedPreference?.userTier.getNonEmptyStringOrDefault(defaultTier)

            // a stored token without any user id means the stored values are inconsistent
            if (!token.isNullOrEmpty() && lrUid.isNullOrEmpty() && cbcPlus.isNullOrEmpty()) {
                // Nothing is sent for this state; the mismatch is only reported to Analytics and
                // Crashlytics through recordAuthException.
                recordAuthException(TAG,CustomAuthException(message="Values in shared pref, token: $token; cbcUID: $lrUid, cbcPlus: $cbcPlus", event="error_sending_dal_request"))
                return@launch
            }
            // Writes into the caller's bundle, so the caller sees these keys afterwards; a null
            // lrUid or cbcPlus is stored as a null entry.
            values.putString("cbcuserid", userId)
            values.putString("userIdLR", lrUid)
            values.putString("userIdCbcPlus", cbcPlus)
            values.putString("userTier", userTier)

            // An empty stored user id drops the event without any report.
            if (userId.isNotEmpty()) {
                trackDALState(context, values)
            }
        }.start()
    }

    @JvmStatic
    fun trackDALState(context: Context, values: Bundle) {
        // These four keys drive the content check below and are also logged to Crashlytics to help
        // diagnose rejected events.
        val contentId = values.getString("contentid")
        val contentType = values.getString("contenttype")
        val contentArea = values.getString("contentarea")
        val cbcUserId = values.getString("cbcuserid")

        logCrashlytics("cbcUserId: $cbcUserId",
            "contentId: $contentId",
            "contentType: $contentType",
            "contentArea: $contentArea")

        // these content types don't need a content id
        val validContentTypes = setOf("index", "page", "programguide")
        // Example: contenttype "page", no contentid and contentarea "news" passes, while
        // contenttype "video" with no contentid fails.
        val hasValidContent = (!contentId.isNullOrEmpty() || contentType in validContentTypes) &&
            !contentType.isNullOrEmpty() &&
            !contentArea.isNullOrEmpty()

        // IDENTIFY and SIGNED OUT events skip the content check; any other event that fails it
        // records BadDalDataException and is not sent.
        if (values.getString("event") !in setOf("IDENTIFY","SIGNED OUT") && !(hasValidContent)) {
            firebaseCrashlytics.recordException(BadDalDataException())
            return
        }

        // The version, build, ad id and header are added after validation, so they never need to
        // be in the caller's bundle.
        values.putString("appversion", appConfig.versionName)
        values.putString("buildnumber", appConfig.versionCode.toString() + "")
        // Reads the gaid through a new CbcPreferenceManager built from the context, not through
        // the injected cbcPreferenceManager.
        values.putString("gaid", CbcPreferenceManager(context).gaid)
        values.putString("analytics_header", context.getString(R.string.value_analytics_header))

        // add the android version
        values.putString("osversion", Build.VERSION.SDK_INT.toString() + "")
        val preferences = CbcSharedPreferences.getInstance(context)

        // only track the referrer source once per lifetime
        if (!preferences.getBoolean("UTM_SOURCE_HAS_BEEN_TRACKED", false)) {
            // The flag is set even when UTM_SOURCE is null, so later events never carry
            // referrer_source.
            values.putString("referrer_source", preferences.getString("UTM_SOURCE", null))
            preferences.putBoolean("UTM_SOURCE_HAS_BEEN_TRACKED", true)
        }
        val currentTimeInMillis = System.currentTimeMillis()

        // START APP SESSION events skip the session check to avoid recursion
        if (values.getString("event") != "START APP SESSION") {
            // The session check runs before sessionTimestamp is read, so an event that opens a new
            // session already carries the new session's timestamp.
            checkAndResetSession(context, values, preferences, currentTimeInMillis)
        }
        // Falls back to the current time when no session has been stored yet.
        values.putLong("sessionTimestamp", preferences.getLong("current_session_timestamp", currentTimeInMillis))
        // Reads the clock again instead of reusing currentTimeInMillis, so the two values can
        // differ by a few milliseconds.
        values.putLong("timestamp", System.currentTimeMillis())
        val dal = buildDalRequest(values)
        // LOADED and STREAMED get dedicated builders; any other name becomes a plain Event, which
        // requires dal.event to be non-null.
        val event = when (dal.event) {
            "LOADED" -> ContentEvents.trackLoaded(dal)
            "STREAMED" -> MediaEvents.trackStreamed(dal)
            else -> Event(dal.event!!, null, dal)
        }

        cbcAnalytics.trackEvent(event)
    }

    /**
     * Starts a new session when the last DAL event is more than five minutes old, then always
     * moves last_dal_event_timestamp forward to now.
     */
    private fun checkAndResetSession(context: Context, values: Bundle, preferences: CbcSharedPreferences, currentTimeInMillis: Long) {
        // 300000 ms.
        val sessionTimeoutMillis = 5.minutes.toLong(DurationUnit.MILLISECONDS)

        // check if current state is beyond timeout threshold since last event
        if ((currentTimeInMillis - preferences.getLong("last_dal_event_timestamp", 0)) > sessionTimeoutMillis) {
            // Copies values so the session event carries the same content fields. Example: last
            // event at 1000000 ms and now 1400000 ms gives a gap of 400000, which is over 300000,
            // so a session starts. A missing stored time reads as 0, so the first call always
            // starts one.
            val sessionEvent = Bundle(values).apply {
                putString("event", "START APP SESSION")
            }

            // reset session timestamp
            preferences.putLong("current_session_timestamp", currentTimeInMillis)
            // trackState runs on a new coroutine, so the session event is sent later and may
            // follow the current event. It also goes through the stored-identity checks again.
            trackState(context, sessionEvent)
        }

        // update lastDalEventTimeStamp
        preferences.putLong("last_dal_event_timestamp", currentTimeInMillis)
    }

    /**
     * Formats the given string for tracking purposes. We will remove all control characters and punctuation. Everything is
     * converted to lowercase. Unicode characters remain unchanged.
     *
     *
     * steps to formatting
     * #replace white space and a '+' with the hyphen
     * #Keep digits
     * #Keep letters
     * #Keep dash '-'
     *
     * @param string String to to be formatted
     */
    @JvmStatic
    fun formatStringForTracking(string: String?): String? {
        var result: String?
        result = ""
        // A null input returns an empty string, not null.
        if (string != null) {
            // Example: "Hello World+Now!" becomes "hello-world-now": the space and the '+' turn
            // into '-', the '!' is dropped and the letters are lowercased.
            for (i in 0 until string.length) {
                var char = string[i]
                // replace white spaces or a '+' with a dash '-'
                if (char.isWhitespace() || char == '+') {
                    char = '-'
                }
                // lower case all letters and keep unicode characters unchanged
                // keep digits, letters, and hyphens
                if (char.isDigit() || char.isLetter() || char == '-') {
                    // lowercaseChar leaves digits, '-' and caseless letters unchanged.
                    result += char.lowercaseChar()
                }
            }
        }
        return result
    }

    /**
     * Builds the DalRequest that trackDALState turns into an Event.
     */
    @JvmStatic
    fun buildDalRequest(values: Bundle): DalRequest = DalRequestFactory.createDalRequest(values)

    /**
     * Builds date, time, device and app fields from one Calendar snapshot and the default time
     * zone.
     */
    private fun putCommonData(context: Context): MutableMap<String, Any?> {
        val resources = context.resources
        val state: MutableMap<String, Any?> = HashMap()

        // "new" while sNewUser is set, otherwise "repeat"
        val visitorType: String = if (sNewUser) "new" else "repeat"
        // One Calendar instance is used, so hour, minute and date all come from the same moment.
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        var sHour = hour.toString()
        val min = calendar[Calendar.MINUTE]
        var sMin = min.toString()
        // pad the minutes to two digits
        if (sMin.length == 1) {
            sMin = "0$sMin"
        }

        // Add the Live TV hour candidate stamp
        val sLiveTVHour = hour.toString() + if (min < 31) "00" else "30"

        // 1 = Sunday, 2 = Monday, etc
        val dow = calendar[Calendar.DAY_OF_WEEK]
        // Calendar counts Saturday and Sunday as the weekend; every other day is "weekday".
        var sDayType = "weekday"
        if (dow == Calendar.SUNDAY || dow == Calendar.SATURDAY) {
            sDayType = "weekend"
        }
        val sDay = calendar[Calendar.DAY_OF_MONTH].toString()
        // Calendar.MONTH is zero-based, hence the +1, so March gives "3".
        val sMonth = (calendar[Calendar.MONTH] + 1).toString()
        val sYear = calendar[Calendar.YEAR].toString()
        val tz = TimeZone.getDefault()

        // convert to hours
        val offset = tz.getOffset(Date().time) / (1000 * 60 * 60)

        // servertime is hour plus padded minute with no hour padding: 9:05 gives "905", 14:45
        // gives "1445".
        state["servertime"] = sHour + sMin
        // Whole hours from integer division: an offset of -18000000 ms gives -5, and +5:30 gives
        // 5.
        state["offset"] = offset
        state["daytype"] = sDayType
        // DAY_OF_WEEK 1 (Sunday) maps to index 0.
        state["dayofweek"] = daysOfWeek[dow - 1]
        // Half-hour slot: minute 30 or less gives "00", 31 or more gives "30", so 14:30 gives
        // "1400" and 14:31 gives "1430".
        state["hour"] = sLiveTVHour
        // Month and day are not padded, so March 7 ends in "-3-7".
        state["fulldate"] = "$sYear-$sMonth-$sDay"
        state["year"] = sYear
        state["month"] = sMonth
        state["day"] = sDay
        state["visitortype"] = visitorType

        // The app name and channel come from string resources, so each build flavor can supply its
        // own.
        val appName = resources.getString(R.string.tracking_app_name)
        state["appname"] = appName

        // android version
        val androidVersion: String = Build.VERSION.RELEASE
        state["osversion"] = androidVersion

        // store the OS
        state["os"] = "android"
        state["webornative"] = "native"
        state["appversion"] = appConfig.versionName

        val channel = resources.getString(R.string.tracking_channel)
        state["channel"] = channel
        // localtime uses the same values as servertime.
        state["localtime"] = sHour + sMin
        // Rebuilds the time from the same Calendar, so servertime keeps the value it was given
        // above.
        sHour = calendar[Calendar.HOUR_OF_DAY].toString()
        sMin = calendar[Calendar.MINUTE].toString() + ""
        if (sMin.length == 1) {
            sMin = "0$sMin"
        }
        state["servertime"] = sHour + sMin
        return state
    }

    /**
     * The event name is passed through as given, with optional parameters.
     */
    @JvmStatic
    fun trackEvent(event: String, parameters: Bundle? = null) = firebaseAnalytics.logSanitizedEvent(event, parameters)

    @JvmStatic
    fun trackCast(
        context: Context,
        info: MediaInfo?,
    ) {
        // Without MediaInfo both fields stay "NOT FOUND"; with metadata but no title, the title
        // becomes "".
        var title = "NOT FOUND"
        var id = "NOT FOUND"
        if (info != null) {
            info.metadata?.let { title = it.getString(MediaMetadata.KEY_TITLE) ?: "" }
            id = info.contentId
        }
        firebaseAnalytics.logEvent(context.getString(R.string.event_cast_content)) {
            param(context.getString(R.string.event_attr_title), title)
            param(context.getString(R.string.event_attr_id), id)
        }
    }

    /**
     * The event name is the resource text, a space and the enum name, for example "<text> OPENED";
     * extras become string parameters.
     */
    @JvmStatic
    fun trackInterstitial(
        context: Context,
        state: InterstitialState,
        extras: Map<String, String>?,
    ) {
        firebaseAnalytics.logEvent("${context.getString(R.string.event_ad_interstitial)} $state") {
            extras?.forEach {
                param(it.key, it.value)
            }
        }
    }

    @JvmStatic
    fun trackContentView(
        context: Context,
        extras: Bundle?,
    ) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM) {
            extras?.also {
                // Only non-null values whose text is not blank become parameters; other types are
                // sent through toString.
                if (it.size() > 0) {
                    it.keySet().forEach { key ->
                        it.get(key)?.toString()?.also { value ->
                            if (value.isNotBlank()) param(key, value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Parameter handling is left to logSanitizedEvent.
     */
    @JvmStatic
    fun trackLineupView(context: Context, extras: Bundle?) = firebaseAnalytics.logSanitizedEvent(context.getString(R.string.event_lineup_view), extras)

    /**
     * Same path as trackLineupView with a different event name resource.
     */
    @JvmStatic
    fun trackEditLocalFeed(context: Context, extras: Bundle?) = firebaseAnalytics.logSanitizedEvent(context.getString(R.string.event_edit_local_feed), extras)

    @JvmStatic
    fun trackGooglePlayReferrer(context: Context, extras: Map<String, String>? = null) {
        // Each referrer entry becomes one string parameter.
        firebaseAnalytics.logEvent(context.getString(R.string.event_google_play_referrer)) {
            extras?.forEach {
                param(it.key, it.value)
            }
        }
    }

    @JvmStatic
    fun trackInboundDeepLink(
        context: Context,
        contentId: String,
        uri: String,
    ) {
        // Logs the content id and the raw URI that opened the app.
        firebaseAnalytics.logEvent(context.getString(R.string.event_inbound_deep_link)) {
            param(context.getString(R.string.event_attr_content_id), contentId)
            param(context.getString(R.string.event_attr_uri), uri)
        }
    }

    @JvmStatic
    fun trackTabItem(context: Context, fromItem: String, toItem: String) {
        // The third parameter joins both tabs, for example "home -> video".
        firebaseAnalytics.logEvent(context.getString(R.string.event_tab_item_selected)) {
            param(context.getString(R.string.event_attr_from_tab_item), fromItem)
            param(context.getString(R.string.event_attr_to_tab_item), toItem)
            param(context.getString(R.string.event_attr_navigate_tab_item), "$fromItem -> $toItem")
        }
    }

    @JvmStatic
    fun trackNewsLetterNotification(
        context: Context,
        newsletter: NewsLetterEvent,
        url: String,
        delay: Int,
    ) {
        // The enum name is joined with an underscore, for example "<text>_SCHEDULED".
        firebaseAnalytics.logEvent(
            "${context.getString(R.string.event_newsletter_notification)}_$newsletter",
        ) {
            param(context.getString(R.string.event_attr_newsletter_url), url)
            param(context.getString(R.string.event_attr_newsletter_delay), delay)
        }
    }

    @JvmStatic
    fun trackNewsLetterWebView(
        context: Context,
        newsletter: NewsLetterWebViewEvent,
        url: String,
        timeSpent: String,
    ) {
        // Uses a space before the enum name, unlike the notification event.
        firebaseAnalytics.logEvent(
            "${context.getString(R.string.event_newsletter_webview)} $newsletter",
        ) {
            param(context.getString(R.string.event_attr_newsletter_url), url)
            if (newsletter == NewsLetterWebViewEvent.CLOSED) {
                // Time spent is only sent when the web view is CLOSED.
                param(context.getString(R.string.event_attr_newsletter_webview_time), timeSpent)
            }
        }
    }

    @JvmStatic
    fun trackNewsLetterMenuItem(
        context: Context,
        url: String,
        count: Int,
    ) {
        // count is sent as a numeric parameter.
        firebaseAnalytics.logEvent(context.getString(R.string.event_newsletter_menu_item)) {
            param(context.getString(R.string.event_attr_newsletter_url), url)
            param(context.getString(R.string.event_attr_newsletter_menu_item_clicked), count)
        }
    }

    /**
     * The caller supplies the whole event name.
     */
    @JvmStatic
    fun trackNotificationView(
        eventName: String,
        extras: Bundle?,
    ) {
        firebaseAnalytics.logSanitizedEvent(eventName, extras)
    }

    @JvmStatic
    fun trackWidgetCategorySelect(context: Context, category: String) {
        // Shares the category parameter name with trackWidgetDelete.
        firebaseAnalytics.logEvent(context.getString(R.string.event_widget_category_selected)) {
            param(context.getString(R.string.event_attr_category), category)
        }
    }

    @JvmStatic
    fun trackWidgetOpenStory(context: Context, extras: Bundle?) {
        // Parameters come from the story's Bundle.
        firebaseAnalytics.logSanitizedEvent(context.getString(R.string.event_widget_open_story), extras)
    }

    @JvmStatic
    fun trackWidgetDelete(context: Context, category: String) {
        firebaseAnalytics.logEvent(context.getString(R.string.event_widget_deleted)) {
            param(context.getString(R.string.event_attr_category), category)
        }
    }

    /**
     * The share target package goes in METHOD, the URL in ITEM_ID, and ITEM_NAME only when a title
     * is given.
     */
    @JvmStatic
    fun trackSharingTapped(packageName: String, url: String, contentTitle: String?) {
        firebaseAnalytics.logEvent("share") {
            param(FirebaseAnalytics.Param.METHOD, packageName)
            contentTitle?.also { param(FirebaseAnalytics.Param.ITEM_NAME, it) }
            param(FirebaseAnalytics.Param.ITEM_ID, url)
        }
    }

    @JvmStatic
    fun trackSearch(query: String) = firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
        param(FirebaseAnalytics.Param.SEARCH_TERM, query)
    }

    @JvmStatic
    fun trackSettingsScreen(context: Context) {
        // Sends only the app name from resources.
        firebaseAnalytics.logEvent("open_settings_screen") {
            param("app_name", context.getString(R.string.tracking_app_name))
        }
    }

    @JvmStatic
    fun trackContextCardPrimaryTap(context: Context) =
        firebaseAnalytics.logEvent("context_primary_tap") {
            param("app_name", context.getString(R.string.tracking_app_name))
        }

    @JvmStatic
    fun trackContextCardDismissTap(context: Context) =
        firebaseAnalytics.logEvent("context_dismiss_tap") {
            param("app_name", context.getString(R.string.tracking_app_name))
        }

    @JvmStatic
    fun logCrashlytics(vararg objects: Any?){
        // Arguments are joined with ", ", and nulls appear as "null".
        val message = objects.joinToString(", ")
        firebaseCrashlytics.log(message)
    }

    @JvmStatic
    fun getTrackingContentId(mediaItem: MediaItem): String?{
        // Prefers mediaId unless it is empty, "-1" or "0", then sourceId, then guid. Example:
        // mediaId "0" with sourceId "abc" gives "abc".
        return if(!mediaItem.mediaId.isNullOrEmpty() && mediaItem.mediaId!="-1" && mediaItem.mediaId != "0")
            mediaItem.mediaId
        else if(!mediaItem.sourceId.isNullOrEmpty())
            mediaItem.sourceId
        else
            mediaItem.guid.toString()
    }

    /**
     * Builds the playback Bundle with the contentid, contenttype and contentarea keys that
     * trackDALState checks.
     */
    @JvmStatic
    fun createTrackingForMediaItem(
        context: Context,
        mediaItem: MediaItem,
        event: String?,
        playhead: Long?,
        component: String?,
        ad: Ad?,
        mediaAdBreakName: String?,
        mediaAdPosition: Int?,
        mediaAdBreakPosition: Int?,
        contentDuration: Double?
    ): Bundle{
        val state = Bundle()
        state.putString("event", event)

        state.putString("contentid", getTrackingContentId(mediaItem))

        // Lowercased so that values can match names such as "page" in trackDALState's set.
        state.putString("contenttype", mediaItem.audioVideo?.lowercase())
        state.putString("streamtype", mediaItem.liveOnDemand)
        state.putString("url", mediaItem.smilUrl)
        // Live radio reports its description as the title.
        if(mediaItem.isLiveRadio) {
            state.putString("title", mediaItem.description)
        } else {
            state.putString("title", mediaItem.title)
        }
        state.putString("isdai", mediaItem.dai)

        state.putString("contentarea", mediaItem.contentArea?.lowercase())
        state.putString("show", mediaItem.showName)
        state.putString("type", mediaItem.type)
        state.putString("genre", mediaItem.genre)
        // Copies the session list into an ArrayList, as putStringArrayList requires.
        state.putStringArrayList("sessionids", ArrayList(mediaItem.session))
        state.putString("component", component)

        // The same duration fills both duration and medialength.
        contentDuration?.also{
            state.putDouble("duration", it)
            state.putDouble("medialength", it)
        }

        // Always a single chapter at position 1.
        state.putInt("totalChapters", 1)
        state.putInt("position", 1)

        // One playhead value fills all four offset keys.
        playhead?.also{
            state.putLong("playhead", it)
            state.putLong("mediaoffset", it)
            state.putLong("mediaadoffset", it)
            state.putLong("mediaadbreakoffset", it)
        }

        state.putString("region", mediaItem.region)

        // Adds the referral fields into the same bundle.
        ReferrerTrackerHelper.addReferralValuesForTracking(
            context.resources,
            mediaItem.referral,
            state
        )

        // If featureName is null, the template stores the text "null".
        state.putString("feature_name_serialized", "${mediaItem.featureName}")
        state.putString("playerName", "exoplayer")

        // Pod positions are added only when given, unlike adbreakname, which is stored even when
        // null.
        if(mediaAdPosition!=null)
            state.putInt("pod_position", mediaAdPosition)

        if(mediaAdBreakPosition!=null)
            state.putInt("podindex", mediaAdBreakPosition)

        state.putString("adbreakname", mediaAdBreakName)

        // Ad fields are added only while an ad is present.
        ad?.also {
            state.putString("name", it.title)
            state.putDouble("adlength", it.duration)
            state.putString("id", it.adId)

        }

        state.putString("olympics_sport", mediaItem.sport)

        state.putString("keywords", mediaItem.keywords)
        state.putString("sponsor", mediaItem.brandedSponsorName)
        state.putString("source", mediaItem.source)

        return state
    }

    /**
     * Logs an "auth" event with a readable local timestamp; cbcId and description are left out
     * when null.
     */
    @JvmStatic
    fun trackAuthEvent(event: String, message: String?) {
        val cbcId = getCbcId()
        firebaseAnalytics.logEvent("auth") {
            cbcId?.let { param("cbcId", it) }
            param("activity", event)
            message?.let { param("description", it) }
            param("timestamp", getDateFromMillis())
            param("platform", "android")
        }
    }

    /**
     * Sends the Analytics auth event first, then sets Crashlytics keys and a log line, so they are
     * attached to the exception recorded last.
     */
    @JvmStatic
    fun recordAuthException(tag:String, exception:CustomAuthException){
        trackAuthEvent(event = exception.event, message = exception.message)
        val cbcId = getCbcId()
        cbcId?.let{firebaseCrashlytics.setCustomKey("cbcId", it)}
        exception.response?.let{ firebaseCrashlytics.setCustomKey("response", it) }
        firebaseCrashlytics.setCustomKey("activity", exception.event)
        firebaseCrashlytics.setCustomKey("timestamp", getDateFromMillis())
        firebaseCrashlytics.setCustomKey("description", exception.message)
        firebaseCrashlytics.log("$tag: ${exception.message}")

        firebaseCrashlytics.recordException(exception)
    }

    /**
     * An empty cbcPlusId falls back to the stored user id. A null cbcPlusId makes the check false,
     * so null is returned.
     */
    private fun getCbcId() : String? {
        val isUserIdLrUID = cbcEncryptedPreference?.cbcPlusId?.isEmpty() == true
        val cbcId: String? = if(isUserIdLrUID) cbcPreferenceManager.userId else cbcEncryptedPreference?.cbcPlusId
        return cbcId
    }

    /**
     * Formats the current time as, for example, month name, day, year, 12-hour time and zone, in
     * the default time zone.
     */
    private fun getDateFromMillis(): String {
        val currentTime = System.currentTimeMillis()
        val defaultTimezone = TimeZone.getDefault()
        val dateString = DateUtils.getDateStringFromMilliseconds(
            currentTime.toString(),
            "MMMM d, yyyy h:mm a z",
            defaultTimezone
        )
        return dateString
    }

    @JvmStatic
    fun addCrashlyticsLog(tag: String, message: String){
        // Same "tag: message" format as recordAuthException's log line.
        firebaseCrashlytics.log("$tag: $message")
    }

    /**
     * Recorded by trackDALState when a DAL event fails the content check.
     */
    class BadDalDataException : RuntimeException()

    /**
     * To assist in tracking advertisements
     */
    enum class InterstitialState {
        /**
         * The constant name is appended to the interstitial event name.
         */
        OPENED,
        CLOSED,
        LOADED,
        ERROR,
        LEFT_APPLICATION,
        CLICK_THRESHOLD_MET,
        TIME_THRESHOLD_MET,
        CLICK_AND_TIME_THRESHOLD_MET,
        SHOW_IF_CONDITION_MET
    }

    /**
     * The constant name becomes the event suffix after an underscore.
     */
    enum class NewsLetterEvent {
        SCHEDULED,
        RECEIVED,
        OPENED
    }

    /**
     * CLOSED also adds the time-spent parameter.
     */
    enum class NewsLetterWebViewEvent {
        OPENED,
        CLOSED
    }
}
