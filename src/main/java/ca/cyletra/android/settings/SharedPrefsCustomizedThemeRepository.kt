/*
 * Connects the theme repository contract to a preference store. Each change flow watches one or
 * two preference keys and, on every emission, re-reads the current value through the matching
 * property instead of using what was emitted. Dark mode is triggered by a preference key but its
 * value is read from the themed content.
 */
package ca.cyletra.android.settings

import ca.cyletra.android.ui.ThemedContent
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.changes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SharedPrefsCustomizedThemeRepository(
    private val prefs: CbcSharedPreferences,
    private val themedContent: ThemedContent
) : CustomizedThemeRepository {

    override fun compactModeChanges(): Flow<Boolean> = prefs.legacyPrefs
        .changes(prefs.compactModePrefsKey())
        .map { isCompactMode }

    override val isCompactMode: Boolean get() = prefs.isCompactMode

    override fun phoneStyleLayoutChanges(): Flow<Boolean> = prefs.legacyPrefs
        .changes(prefs.phoneStyleLayoutKey())
        .map { isPhoneStyleLayout }

    override val isPhoneStyleLayout: Boolean get() = prefs.isPhoneStyleLayout

    /**
     * A change to either font-scale key emits Unit, so callers must read the font settings
     * themselves.
     */
    override fun fontScaleChanges(): Flow<Unit> = prefs.legacyPrefs.changes(
        prefs.customFontScaleKey(),
        prefs.useSystemFontScaleKey()
    ).map { }

    override fun darkModeChanges(): Flow<Boolean> = prefs.legacyPrefs.changes(
        prefs.isDarkThemePrefsKey()
    ).map { isDarkMode }

    internal val isDarkMode: Boolean get() = themedContent.isDarkTheme()
}
