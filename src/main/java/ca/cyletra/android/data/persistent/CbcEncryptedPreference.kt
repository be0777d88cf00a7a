package ca.cyletra.android.data.persistent

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import ca.cyletra.logging.Logger

class CbcEncryptedPreference(
    context: Context,
    logger: Logger,
) {

    val tag = CbcEncryptedPreference::class.java.simpleName
    companion object {
        private const val FILE_NAME = "cbc_encrypted_shared_preference"
        private const val LOGIN_RADIUS_USER_TOKEN = "login_radius_user_token"
        private const val LOGIN_RADIUS_USER_NAME = "login_radius_user_name"
        private const val LOGIN_RADIUS_USER_EMAIL = "login_radius_user_email"
        private const val MEMBERSHIP_USER_TIER = "membership_user_tier"
        private const val MEMBERSHIP_USER_CBC_PLUS = "membership_user_cbc_plus"
        private const val MEMBERSHIP_USER_UID = "membership_user_uid"
        /**
         * Every property defaults to an empty string when unset.
         */
        private const val emptyValue = ""
        fun deleteSharedPreferences(context: Context, name: String): Boolean = context.deleteSharedPreferences(name)
    }

    /**
     * The key scheme must stay the same across releases; with a different master key the existing
     * file would fail to decrypt and trigger the delete path.
     */
    private val masterKeyAlias: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Lazy, so the file is opened on first property access rather than at construction; if
     * recreation throws, the result stays null instead of crashing.
     */
    private val encryptedPrefs by lazy {
        runCatching {
            recreateEncryptedSharedPreferences(context, logger)
        }.getOrNull()
    }

    /**
     * Recreates encrypted shared preferences, deleting the stored file when it cannot be opened.
     */
    private fun recreateEncryptedSharedPreferences(context: Context, logger: Logger): SharedPreferences? {
        // Two attempts before deleting anything, so a single transient failure to open the file
        // does not wipe the stored login and membership data.
        repeat(2) {
            runCatching {
                // Try to get encrypted shared preferences
                getEncryptedPreferences(context)
            }.onSuccess { return it }
        }

        // Deleting the file discards every stored value; this only runs after both attempts above
        // have thrown.
        logger.e(tag, "delete the shared pref file")
        // Delete the shared preferences file after repeated failures
        deleteSharedPreferences(context, FILE_NAME)

        // Try again after cleared.
        runCatching {
            // Try to get encrypted shared preferences
            getEncryptedPreferences(context)
        }.onSuccess { return it }

        // Callers get null here, so every property delegate and clearTokens must tolerate a
        // missing store.
        logger.e(tag, "returning NULL encrypted shared preferences")
        return null
    }

    /** Returns encrypted shared preferences using the master key. */
    private fun getEncryptedPreferences(context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** Property to get/set LoginRadius user ID. */
    var lRUserId by PreferenceDelegate(encryptedPrefs, LOGIN_RADIUS_USER_TOKEN, emptyValue)

    /** Property to get/set LoginRadius user name. */
    var lRUserName by PreferenceDelegate(encryptedPrefs, LOGIN_RADIUS_USER_NAME, emptyValue)

    /** Property to get/set LoginRadius user email. */
    var lRUserEmail by PreferenceDelegate(encryptedPrefs, LOGIN_RADIUS_USER_EMAIL, emptyValue)

    /** Property to get/set user membership tier. */
    var userTier by PreferenceDelegate(encryptedPrefs, MEMBERSHIP_USER_TIER, emptyValue)

    /** Property to get/set the membership CBC+ id. */
    var cbcPlusId by PreferenceDelegate(encryptedPrefs, MEMBERSHIP_USER_CBC_PLUS, emptyValue)

    /** Property to get/set membership user UID. */
    var userUId by PreferenceDelegate(encryptedPrefs, MEMBERSHIP_USER_UID, emptyValue)

    /** Clears stored tokens and user data. */
    fun clearTokens() {
        // When the store could not be opened, this does nothing.
        encryptedPrefs?.edit()?.run {
            clear()
            // apply writes asynchronously, so a read from disk right after this may still see old
            // values.
            apply()
        }
    }

}
