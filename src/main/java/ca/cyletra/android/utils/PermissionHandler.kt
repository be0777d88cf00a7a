/*
 * Checks runtime permissions against the held context and, when any are missing, requests only the
 * missing ones through either the context cast to an Activity or the given fragment.
 * checkPermission returns true only when every permission is already granted; otherwise it starts
 * a request and returns false, so the caller learns the outcome in its permission-result callback,
 * matched by the companion's request codes. isPermissionGranted only checks and never requests.
 */
package ca.cyletra.android.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.util.ArrayList

class PermissionHandler(private val context: Context) {

    /**
     * Request codes passed to the permission request; POST_NOTIFICATIONS here is an Int request
     * code, not the manifest permission string of the same name.
     */
    companion object {
        const val REQUEST_MULTIPLE_PERMISSIONS = 2000
        const val POST_NOTIFICATIONS = 0xA
    }

    fun checkPermission(
        isActivity: Boolean,
        fragment: Fragment?,
        vararg permissions: String,
    ): Boolean {
        var flag = false
        val permissionNeededLate = ArrayList<String>()
        // Denied permissions are collected so that already granted ones are not requested again.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionNeededLate.add(permission)
            }
        }
        // Passing no permissions leaves the list empty, so the method returns true without
        // requesting anything.
        if (permissionNeededLate.size > 0) {
            requestPermission(permissionNeededLate.toTypedArray(), isActivity, fragment)
        } else {
            flag = true
        }
        return flag
    }

    fun isPermissionGranted(permission: String?): Boolean {
        return ContextCompat.checkSelfPermission(context, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission(permissions: Array<String>, isActivity: Boolean, fragment: Fragment?) {
        if (permissions.size > 1) {
            if (isActivity) {
                // When isActivity is true the held context must be an Activity, or this cast
                // throws.
                ActivityCompat.requestPermissions(context as Activity, permissions, REQUEST_MULTIPLE_PERMISSIONS)
            } else {
                // A null fragment means no request is made, yet checkPermission still returns
                // false.
                fragment?.requestPermissions(permissions, REQUEST_MULTIPLE_PERMISSIONS)
            }
        } else {
            // A single missing POST_NOTIFICATIONS permission is requested with its own code; any
            // other lone permission is requested with the multi-permission code.
            if (permissions[0] == android.Manifest.permission.POST_NOTIFICATIONS) {
                if (isActivity) {
                    ActivityCompat.requestPermissions(context as Activity, permissions, POST_NOTIFICATIONS)
                } else {
                    fragment?.requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), POST_NOTIFICATIONS)
                }
            } else {
                if (isActivity) {
                    ActivityCompat.requestPermissions(context as Activity, permissions, REQUEST_MULTIPLE_PERMISSIONS)
                } else {
                    fragment?.requestPermissions(permissions, REQUEST_MULTIPLE_PERMISSIONS)
                }
            }
        }
    }
}
