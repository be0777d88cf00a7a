/*
 * Persists and reads the signed-in user's token and profile fields in the encrypted preference,
 * logging an auth event or recording an exception for each step. saveToken and
 * saveUserDetailsFromLoginRadius write only non-empty values, so an earlier value survives an
 * empty input. They then re-read the stored field to decide success. Every public method skips its
 * reads and writes when the encrypted preference is null.
 */
package ca.cyletra.android.data.helper

import ca.cyletra.android.auth.CustomAuthException
import ca.cyletra.android.data.model.AuthenticatedUser
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.TAG
import ca.cyletra.android.utils.TextUtils

class LoginHelper(
    private val cbcEncryptedPreference: CbcEncryptedPreference?,
    private val cbcSharedPreferences: CbcSharedPreferences,
) {

    fun saveToken(token: String?) {
        CbcTracking.trackAuthEvent("save_accessToken", "Saving the access token from intent")
        if (!token.isNullOrEmpty()) {
            cbcEncryptedPreference?.lRUserId = token
        }
        // Success is judged from what the preference now holds. With a null preference, or an
        // empty token and nothing stored before, the exception is recorded.
        if (TextUtils.isEmpty(cbcEncryptedPreference?.lRUserId)) {
            CbcTracking.recordAuthException(
                TAG,
                CustomAuthException("Failed to save token to shared preference", "error_save_accessToken"),
            )
        } else {
            CbcTracking.trackAuthEvent("success_save_accessToken", "Saved the token from intent to shared pref")
        }
    }

    fun isUserDetailsAvailable(): Boolean {
        // True when any one of the four stored fields is non-empty, so a profile without a token
        // still counts. A null preference gives false.
        return !cbcEncryptedPreference?.lRUserId.isNullOrEmpty() ||
            !cbcEncryptedPreference?.userUId.isNullOrEmpty() ||
            !cbcEncryptedPreference?.lRUserEmail.isNullOrEmpty() ||
            !cbcEncryptedPreference?.lRUserName.isNullOrEmpty()
    }

    fun getUserDetails(): AuthenticatedUser? {
        CbcTracking.trackAuthEvent("load_user", "Loading user details from shared preference")
        // A user is returned whenever the preference object exists, even if all its fields are
        // null. The fallback branch only covers a missing preference.
        return cbcEncryptedPreference?.let {
            CbcTracking.trackAuthEvent("success_load_user", "Successfully loaded user details from shared preference")
            AuthenticatedUser(
                it.lRUserId,
                it.userUId,
                it.lRUserName,
                getUserNameInitials(it.lRUserName),
                it.lRUserEmail,
            )
        } ?: kotlin.run {
            CbcTracking.trackAuthEvent("error_load_user", "Failed to load user details from shared preference")
            null
        }
    }

    fun saveUserDetailsFromLoginRadius(
        uid: String?,
        email: String?,
        name: String?,
    ) {
        CbcTracking.trackAuthEvent("success_get_accountInfo", "Successfully fetched user details from Login radius api")
        cbcEncryptedPreference?.let {
            if (!uid.isNullOrEmpty())it.userUId = uid
            if (!email.isNullOrEmpty())it.lRUserEmail = email
            if (!name.isNullOrEmpty())it.lRUserName = name
            // Success depends on userUId alone; email and name may stay empty.
            if (TextUtils.isEmpty(it.userUId)) {
                CbcTracking.recordAuthException(
                    TAG,
                    CustomAuthException("Failed to save user details to shared preference", "error_saveUser"),
                )
            } else {
                CbcTracking.trackAuthEvent("success_saveUser", "Successfully saved user details to shared pref")
            }
        }
    }

    fun clearUserTokens(event: String) {
        CbcTracking.trackAuthEvent("removeAccessToken", "Clearing token after $event")
        // Removing the refresh timestamp makes MembershipHelper.isTimeToRefreshToken report the
        // next non-empty token as due.
        cbcSharedPreferences.removeKey("key_last_token_refresh_time")
        cbcEncryptedPreference?.clearTokens()
    }

    private fun getUserNameInitials(name: String?): String {
        // Null or blank names give an empty string. Otherwise the trimmed name is split on runs of
        // whitespace.
        if (name.isNullOrBlank()) return ""
        val nameParts = name.trim().split("\\s+".toRegex())
        // Uses the first letter of the first and last words, uppercased. "alpha  beta gamma" gives
        // "AG", and the single word "alpha" gives "A".
        val initials = nameParts.first()[0].uppercaseChar().toString()
        if (nameParts.size > 1) {
            return initials + nameParts.last()[0].uppercaseChar()
        }
        return initials
    }
}
