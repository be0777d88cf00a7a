/*
 * Keeps the app's persistent settings in one private SharedPreferences file named after the
 * package, and exposes each setting as a delegated property that reads from or writes to that
 * store on every access. The type of each property's default sets its type and the typed getter
 * and setter it uses. Some boolean settings are also offered as flows that changesBoolean builds
 * over the same key. The session count comes from a separately injected counter, not from these
 * preferences.
 */
package ca.cyletra.android.data.persistent

import android.content.Context
import android.content.SharedPreferences
import ca.cyletra.android.utils.Injector
import ca.cyletra.android.utils.SessionCounter
import ca.cyletra.android.utils.changesBoolean
import kotlinx.coroutines.flow.Flow

class CbcPreferenceManager(context: Context) {

    /**
     * Although declared lazy, this is created during construction, because the delegate for userId
     * receives prefs straight away.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    var userId by PreferenceDelegate(prefs, KEY_USER_ID, "")

    var gaid by PreferenceDelegate(prefs, KEY_GAID, "")

    var olympicsFeatureFlag by PreferenceDelegate(prefs, KEY_OLYMPICS_FLAG, false)

    /**
     * Set once at construction, so changesBoolean gets the flag's stored value at that moment as
     * its second argument.
     */
    val olympicsFeatureFlagFlow: Flow<Boolean> = prefs.changesBoolean(KEY_OLYMPICS_FLAG, olympicsFeatureFlag)

    var isOlympicsToggledOn by PreferenceDelegate(prefs, KEY_OLYMPICS_TOGGLED, false)
    /**
     * The delegate returns false both for a stored false and for a missing key, so only this check
     * tells the two apart.
     */
    fun containsOlympicsToggle() = prefs.contains(KEY_OLYMPICS_TOGGLED)
    val isOlympicsToggledOnFlow: Flow<Boolean> = prefs.changesBoolean(KEY_OLYMPICS_TOGGLED, isOlympicsToggledOn)

    var isParalympicsToggledOn by PreferenceDelegate(prefs, KEY_PARALYMPICS_TOGGLED, false)
    fun containsParalympicsToggle() = prefs.contains(KEY_PARALYMPICS_TOGGLED)

    var switchToSportsTooltipShown by PreferenceDelegate(prefs, KEY_SPORTS_TOOLTIP, false)
    val switchToSportsTooltipShownFlow: Flow<Boolean> = prefs.changesBoolean(KEY_SPORTS_TOOLTIP, switchToSportsTooltipShown)


    var switchToOlympicsTooltipShown by PreferenceDelegate(prefs, KEY_OLYMPICS_TOOLTIP, false)
    val switchToOlympicsTooltipShownFlow: Flow<Boolean> = prefs.changesBoolean(KEY_OLYMPICS_TOOLTIP, switchToOlympicsTooltipShown)

    /**
     * sessionCounter is obtained through Injector on the first call, not at construction.
     */
    fun sessionCount() = sessionCounter.getCount()

    private val sessionCounter: SessionCounter by lazy {
        Injector.provideSessionCounter(context)
    }

    var numVideosWatched by PreferenceDelegate(prefs, KEY_NUM_VIDEOS_WATCHED, 0)
    /**
     * The 0L default makes this key read and written as a Long; a plain 0 would switch it to
     * getInt and putInt, which would fail on a value already stored as a Long.
     */
    var lastWatchedTime by PreferenceDelegate(prefs, KEY_LAST_WATCHED_TIME, 0L)

    var inAppUpdateLastSeenTime by PreferenceDelegate(prefs, KEY_IN_APP_UPDATE_LAST_SEEN_TIME, 0L)
    var inAppUpdateEnabled by PreferenceDelegate(prefs, KEY_IN_APP_UPDATE_ENABLED, true)

    var mandatoryAuthenticationLastSeenTime by PreferenceDelegate(prefs, KEY_MANDATORY_AUTHENTICATION_LAST_SEEN_TIME, 0L)

    var stronglySuggestedAuthenticationLastSeenTime by PreferenceDelegate(prefs, KEY_STRONGLY_SUGGESTED_AUTHENTICATION_LAST_SEEN_TIME, 0L)

    companion object {
        private const val KEY_USER_ID = "prefs_key_user_id"
        private const val KEY_GAID = "prefs_key_gaid"
        private const val KEY_OLYMPICS_FLAG = "prefs_key_olympics_flag"
        private const val KEY_OLYMPICS_TOGGLED = "prefs_key_olympics_toggled"
        private const val KEY_PARALYMPICS_TOGGLED = "prefs_key_paralympics_toggled"
        private const val KEY_SPORTS_TOOLTIP = "prefs_key_sports_tooltip_2"
        private const val KEY_OLYMPICS_TOOLTIP = "prefs_key_olympics_tooltip_2"
        private const val KEY_NUM_VIDEOS_WATCHED = "prefs_num_videos_watched"
        private const val KEY_LAST_WATCHED_TIME = "prefs_last_watched_time"
        private const val KEY_IN_APP_UPDATE_LAST_SEEN_TIME = "prefs_in_app_update_last_seen_time"
        private const val KEY_IN_APP_UPDATE_ENABLED = "prefs_in_app_update_enabled"
        private const val KEY_MANDATORY_AUTHENTICATION_LAST_SEEN_TIME = "prefs_mandatory_authentication_last_seen_time"
        private const val KEY_STRONGLY_SUGGESTED_AUTHENTICATION_LAST_SEEN_TIME = "prefs_strongly_suggested_authentication_last_seen_time"
    }
}
