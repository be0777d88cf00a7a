/*
 * Wraps two SharedPreferences stores behind a singleton kept per Application. The generic get and
 * put methods and the alert, follow, category, dismissed-id and one-time helpers all use the
 * default store, while the settings at the end read the legacy store. Set values are copied on the
 * way in and on the way out. Each set helper reads the stored set, changes its copy and writes it
 * back with apply.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import ca.cyletra.android.R;

/**
 * The app's stored settings. Two stores are kept: the legacy preferences file (named after the
 * package, shared with the settings screen, the player and the theme) and the app's default
 * preferences, which hold the generic key/value entries, the alert selection, the chosen
 * categories and the dismissed cards.
 */
public class CbcSharedPreferences implements CbcSharedPreferencesDelegate {

    private static final String KEY_REMOVED_ALERTS = "key_removed_alerts_pref";
    private static final String KEY_SELECTED_CATEGORY_IDS = "key_selected_category_ids";
    private static final String KEY_DISMISSED_IDS = "key_dismissed_ids";
    private static final String KEY_FOLLOWED_STORIES = "key_followed_stories";
    private static final String KEY_HAS_MIGRATED_SAVED_CONTENT = "key_has_migrated_saved_content";
    private static final String KEY_LIVE_RADIO_DIALOG_SHOWN = "key_live_radio_dialog_shown";
    private static final String KEY_NOTIFICATION_PERMISSION_FIRST_LAUNCH = "key_notification_permission_first_launch";

    private static final String KEY_COMPACT_MODE = "key_compact_theme";
    private static final String KEY_PHONE_STYLE_LAYOUT = "use_phone_style";
    private static final String KEY_AUDIO_PLAYBACK = "allow_background_audio";
    private static final String KEY_STORY_SWIPING = "allow_story_swiping";
    private static final String KEY_SHOW_STORY_SWIPING = "show_story_swiping";
    private static final String KEY_CUSTOM_FONT_SCALE = "key_text_size";
    private static final String KEY_USE_SYSTEM_FONT_SCALE = "use_default_text_size";

    private static final float DEFAULT_FONT_SCALE = 1.0f;

    /**
     * Volatile, so the double-checked creation in getInstance never gives another thread a
     * half-built instance.
     */
    private static volatile CbcSharedPreferences instance;

    private final Context context;
    private final SharedPreferences sharedPreference;
    private final SharedPreferences legacyPrefs;

    private CbcSharedPreferences(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.legacyPrefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * One instance for the Application; a new Application (each Robolectric test has its own) gets its own.
     */
    public static CbcSharedPreferences getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The instance is rebuilt when asked from a different Application object. The comparison
        // runs first outside the lock, to skip locking on the common path, and again inside it.
        if (instance == null || instance.context != application) {
            synchronized (CbcSharedPreferences.class) {
                if (instance == null || instance.context != application) {
                    instance = new CbcSharedPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * The preferences file named after the package.
     */
    public SharedPreferences getLegacyPrefs() {
        return legacyPrefs;
    }

    /**
     * The default preferences that back the generic getters and setters.
     */
    public SharedPreferences getSharedPreference() {
        return sharedPreference;
    }

    // region generic entries

    public String getString(String key, @Nullable String defaultValue) {
        return sharedPreference.getString(key, defaultValue);
    }

    public void putString(String key, @Nullable String value) {
        // apply updates memory at once and writes to disk later, so a following get sees the value
        // even before it is on disk.
        sharedPreference.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreference.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreference.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreference.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sharedPreference.edit().putLong(key, value).apply();
    }

    public int getInteger(String key, int defaultValue) {
        return sharedPreference.getInt(key, defaultValue);
    }

    public void putInteger(String key, int value) {
        sharedPreference.edit().putInt(key, value).apply();
    }

    /**
     * A copy of the stored set, empty when nothing is stored; changing it changes nothing stored.
     */
    @NonNull
    public Set<String> getStringSet(String key) {
        // Callers must not change the sets SharedPreferences returns, so each caller gets its own
        // copy; the helpers below rely on this to edit freely.
        return new HashSet<>(sharedPreference.getStringSet(key, new HashSet<>()));
    }

    public void putStringSet(String key, Set<String> values) {
        // The stored copy is taken here, so later changes to the caller's set are not stored.
        sharedPreference.edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public boolean containsKey(String key) {
        return sharedPreference.contains(key);
    }

    public void removeKey(String key) {
        sharedPreference.edit().remove(key).apply();
    }

    // endregion

    // region alerts

    @NonNull
    public Set<String> getSelectedAlerts() {
        return getStringSet(context.getString(R.string.key_alerts_pref));
    }

    @NonNull
    public Set<String> getRemovedAlerts() {
        return getStringSet(KEY_REMOVED_ALERTS);
    }

    /**
     * Adds the alerts to the selection, keeping the alerts already selected, and takes them off
     * the removed alerts.
     */
    public void addAlertsRetainingCurrent(Set<String> alerts) {
        // Example: selected {a, b}, removed {c} and alerts {c, d} give selected {a, b, c, d} and
        // an empty removed set. Both sets go in one edit, so they are written together.
        Set<String> selected = getSelectedAlerts();
        selected.addAll(alerts);
        Set<String> removed = getRemovedAlerts();
        removed.removeAll(alerts);
        sharedPreference.edit()
                .putStringSet(context.getString(R.string.key_alerts_pref), selected)
                .putStringSet(KEY_REMOVED_ALERTS, removed)
                .apply();
    }

    /**
     * Takes the alerts off the selection, keeping the alerts already removed, and adds them to the
     * removed alerts.
     */
    public void removeAlertsRetainingCurrent(Set<String> alerts) {
        // Example: selected {a, b}, removed {} and alerts {b} give selected {a} and removed {b}.
        Set<String> selected = getSelectedAlerts();
        selected.removeAll(alerts);
        Set<String> removed = getRemovedAlerts();
        removed.addAll(alerts);
        sharedPreference.edit()
                .putStringSet(context.getString(R.string.key_alerts_pref), selected)
                .putStringSet(KEY_REMOVED_ALERTS, removed)
                .apply();
    }

    public boolean isFollowingStory(String sourceId) {
        return getStringSet(KEY_FOLLOWED_STORIES).contains(sourceId);
    }

    public void toggleFollowingStory(String sourceId) {
        Set<String> followed = getStringSet(KEY_FOLLOWED_STORIES);
        // remove returns false when the id was not followed, so one call either follows or
        // unfollows.
        if (!followed.remove(sourceId)) {
            followed.add(sourceId);
        }
        putStringSet(KEY_FOLLOWED_STORIES, followed);
    }

    // endregion

    // region categories

    public String getSelectedCategoryIdsPrefsKey() {
        return KEY_SELECTED_CATEGORY_IDS;
    }

    @NonNull
    public Set<String> getSelectedCategoryIds() {
        return getStringSet(KEY_SELECTED_CATEGORY_IDS);
    }

    public void putSelectedCategoryIds(Set<String> ids) {
        putStringSet(KEY_SELECTED_CATEGORY_IDS, ids);
    }

    // endregion

    // region dismissed ids

    @NonNull
    @Override
    public Set<String> getDismissedIds() {
        return getStringSet(KEY_DISMISSED_IDS);
    }

    @Override
    public void addDismissedId(@NonNull String dismissedId) {
        Set<String> ids = getDismissedIds();
        // Adding an id that is already there leaves the set unchanged, but the set is still
        // written back.
        ids.add(dismissedId);
        putStringSet(KEY_DISMISSED_IDS, ids);
    }

    @Override
    public void removeDismissedId(@NonNull String dismissedId) {
        Set<String> ids = getDismissedIds();
        // Removing an absent id writes the same set back.
        ids.remove(dismissedId);
        putStringSet(KEY_DISMISSED_IDS, ids);
    }

    // endregion

    // region one-time flags

    public boolean hasMigratedSavedContent() {
        return sharedPreference.getBoolean(KEY_HAS_MIGRATED_SAVED_CONTENT, false);
    }

    public void setHasMigratedSavedContent() {
        putBoolean(KEY_HAS_MIGRATED_SAVED_CONTENT, true);
    }

    public boolean liveRadioDialogShown() {
        return sharedPreference.getBoolean(KEY_LIVE_RADIO_DIALOG_SHOWN, false);
    }

    public void setLiveRadioDialogShown(boolean shown) {
        putBoolean(KEY_LIVE_RADIO_DIALOG_SHOWN, shown);
    }

    public boolean isNotificationPermissionFirstLaunch() {
        // True until something stores false.
        return sharedPreference.getBoolean(KEY_NOTIFICATION_PERMISSION_FIRST_LAUNCH, true);
    }

    public void setIsNotificationPermissionFirstLaunch(boolean isFirstLaunch) {
        putBoolean(KEY_NOTIFICATION_PERMISSION_FIRST_LAUNCH, isFirstLaunch);
    }

    // endregion

    // region settings, kept in the legacy preferences

    public String isDarkThemePrefsKey() {
        return context.getString(R.string.key_dark_theme);
    }

    public boolean isDarkTheme() {
        // This and the settings below are read from the legacy store, so putBoolean and the other
        // generic setters, which write the default store, never change them. The key is resolved
        // from resources on each call.
        return legacyPrefs.getBoolean(isDarkThemePrefsKey(), false);
    }

    public String compactModePrefsKey() {
        return KEY_COMPACT_MODE;
    }

    public boolean isCompactMode() {
        return legacyPrefs.getBoolean(KEY_COMPACT_MODE, false);
    }

    public String phoneStyleLayoutKey() {
        return KEY_PHONE_STYLE_LAYOUT;
    }

    public boolean isPhoneStyleLayout() {
        return legacyPrefs.getBoolean(KEY_PHONE_STYLE_LAYOUT, false);
    }

    public boolean isAudioPlaybackEnabled() {
        return legacyPrefs.getBoolean(KEY_AUDIO_PLAYBACK, false);
    }

    public boolean isStorySwipingAllowed() {
        // Defaults to true, so story swiping is on until turned off; StoryActivity checks it
        // before showing the pager.
        return legacyPrefs.getBoolean(KEY_STORY_SWIPING, true);
    }

    /**
     * Whether the story swiping setting is offered at all; set from the remote app config.
     */
    public boolean showStorySwiping() {
        return legacyPrefs.getBoolean(KEY_SHOW_STORY_SWIPING, false);
    }

    public String useSystemFontScaleKey() {
        return KEY_USE_SYSTEM_FONT_SCALE;
    }

    public boolean useSystemFontScale() {
        // Defaults to true. customFontScale gives 1.0 when nothing is stored.
        return legacyPrefs.getBoolean(KEY_USE_SYSTEM_FONT_SCALE, true);
    }

    public String customFontScaleKey() {
        return KEY_CUSTOM_FONT_SCALE;
    }

    public float customFontScale() {
        return legacyPrefs.getFloat(KEY_CUSTOM_FONT_SCALE, DEFAULT_FONT_SCALE);
    }

    // endregion
}
