/*
 * Asks for the notification posting runtime permission, and only on Android 13 or newer, where
 * that permission exists. launchNotificationPermission registers a result launcher with the
 * activity. It then requests the permission only if it is not yet granted and the stored
 * first-launch flag is still set, and clears that flag right after launching.
 */
package ca.cyletra.android.main.delegates

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import ca.cyletra.android.utils.CbcSharedPreferences

class NotificationPermissionDelegate(
    private val activity: AppCompatActivity,
    private val cbcSharedPreferences: CbcSharedPreferences
) {
    /**
     * Assigned only in setupNotificationRuntimePermission, which sets it before
     * requestNotificationPermission reads it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    fun launchNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setupNotificationRuntimePermission()
        }
    }

    /**
     * launchNotificationPermission must be called before the activity reaches STARTED, since
     * registerForActivityResult rejects registration after that point.
     */
    private fun setupNotificationRuntimePermission() {
        // Register for the permission result; the user's response is ignored.
        // The returned launcher is kept to request the permission.
        requestPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // Example: with the permission denied and the flag true, the dialog is launched and the
        // flag is cleared; if the permission is granted or the flag is already false, nothing
        // happens.
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED && cbcSharedPreferences.isNotificationPermissionFirstLaunch()
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            cbcSharedPreferences.setIsNotificationPermissionFirstLaunch(false)
        }
    }

    class Factory(
        private val cbcSharedPreferences: CbcSharedPreferences
    ) {
        fun create(activity: AppCompatActivity) = NotificationPermissionDelegate(
            activity,
            this.cbcSharedPreferences
        )
    }
}
