package ca.cyletra.android.settings

import kotlinx.coroutines.flow.Flow

/**
 * Repository for managing customized theme settings.
 */
interface CustomizedThemeRepository {

    /** Indicates changes in compact mode. */
    fun compactModeChanges(): Flow<Boolean>

    /** Checks if compact mode is enabled. */
    val isCompactMode: Boolean

    /** Indicates changes in phone-style layout. */
    fun phoneStyleLayoutChanges(): Flow<Boolean>

    /** Checks if phone-style layout is enabled. */
    val isPhoneStyleLayout: Boolean

    /** Indicates changes in font scaling. */
    fun fontScaleChanges(): Flow<Unit>

    /** Indicates changes in dark mode. */
    fun darkModeChanges(): Flow<Boolean>
}
