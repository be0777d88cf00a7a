/*
 * Publishes the app's dynamic launcher shortcuts from the navigation config. Each graph
 * description flagged as a shortcut becomes one shortcut that opens MainActivity2 in a fresh task,
 * carrying the description's id as an extra.
 */
package ca.cyletra.android.main

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavigationConfigRepository

class ShortcutManagerDelegate(
    private val appContext: Context,
    private val repository: NavigationConfigRepository
) {
    fun setAppShortcuts() {
        // Launcher shortcut APIs start at API 25 (N_MR1), so on older devices the method does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val navigationConfig = repository.get().graphDescriptions.filter {
            // Only entries whose isShortcut equals true become shortcuts. If none match, the empty
            // list assigned below removes every dynamic shortcut.
            it.isShortcut == true
        }
        val shortcutManager = appContext.getSystemService(ShortcutManager::class.java) ?: return
        // Assigning dynamicShortcuts replaces the whole published set, so repeated calls don't
        // accumulate.
        shortcutManager.dynamicShortcuts = navigationConfig.map {
            // The tab title serves as the shortcut id and as both labels. The intent carries an
            // action because shortcut intents require one, and NEW_TASK with CLEAR_TASK discards
            // any existing task before the activity starts.
            ShortcutInfo.Builder(appContext, it.tabTitle)
                .setIntent(
                    Intent(appContext, MainActivity2::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("deep_link_shortcut", it.id)
                        .setAction(Intent.ACTION_VIEW)
                )
                .setShortLabel(it.tabTitle)
                .setLongLabel(it.tabTitle)
                .setIcon(Icon.createWithResource(appContext, R.mipmap.ic_launcher))
                .build()
        }
    }
}
