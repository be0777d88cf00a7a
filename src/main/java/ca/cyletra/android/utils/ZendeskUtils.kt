/*
 * Builds a Zendesk feedback configuration and opens either Zendesk's support screen or its contact
 * screen with it. Each read of zendeskFeedbackConfiguration creates a new anonymous configuration.
 * Its additional info is rebuilt on every getAdditionalInfo call from the app version, OS release,
 * device model, total RAM from ActivityManager and free space on the data partition.
 */
package ca.cyletra.android.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import ca.cyletra.core.AppConfig
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity
import com.zendesk.sdk.support.SupportActivity

class ZendeskUtils(
    private val context: Context,
    private val appConfig: AppConfig
) {
    val zendeskFeedbackConfiguration: ZendeskFeedbackConfiguration
        get() = getDefaultZendeskFeedbackConfig()

    private fun getDefaultZendeskFeedbackConfig(): ZendeskFeedbackConfiguration =
        object : ZendeskFeedbackConfiguration {
            // Subject is an empty string and the tag list is empty.
            override fun getRequestSubject(): String = ""

            override fun getTags(): List<String> = emptyList()

            override fun getAdditionalInfo() = zendeskConfigAdditionalInfo
        }

    private val zendeskConfigAdditionalInfo: String
        get() {
            return StringBuilder().apply {
                append("App version: ${appConfig.versionName} (${appConfig.versionCode})")
                // appendln writes the system line separator, so each detail ends up on its own
                // line.
                appendln()
                append("OS version: ${Build.VERSION.RELEASE}")
                appendln()
                append("Model: ${Build.MODEL}")
                appendln()
                append("Total device memory: $deviceTotalMemory")
                appendln()
                append("Free disk space: $availableInternalStorageSize")
                appendln()
            }
                .toString()
        }

    private val deviceTotalMemory: String
        get() {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            return formatBytes(memInfo.totalMem)
        }

    private val availableInternalStorageSize: String
        get() {
            val stat = StatFs(Environment.getDataDirectory().path)
            // Multiplies the available block count by the block size, using the Long variants of
            // both.
            return formatBytes(stat.availableBlocksLong * stat.blockSizeLong)
        }

    /**
     * Uses integer division by 1024 at most three times, dropping remainders. For example,
     * 1,610,612,736 becomes 1572864 KB, then 1536 MB, then "1 GB". Values stop at GB, and input
     * below 1024, including negative input, stays in B.
     */
    private fun formatBytes(storageBytes: Long): String {
        var suffix = " B"
        var bytes = storageBytes

        if (bytes >= 1024) {
            suffix = " KB"
            bytes /= 1024
            if (bytes >= 1024) {
                suffix = " MB"
                bytes /= 1024
                if (bytes >= 1024) {
                    suffix = " GB"
                    bytes /= 1024
                }
            }
        }

        return bytes.toString() + suffix
    }

    /**
     * Opens the support screen, with the contact flow taking the same configuration.
     */
    fun launchZendeskSupportActivity() {
        SupportActivity.Builder()
            .withContactConfiguration(zendeskFeedbackConfiguration)
            .show(context)
    }

    fun launchZendesk() {
        ContactZendeskActivity.startActivity(context, zendeskFeedbackConfiguration)
    }
}
