/*
 * Supplies the remote app config, preferring a JSON file bundled in assets over the copy last
 * saved in shared preferences. fetchAndPersist downloads the config by the same filename, stores
 * it as JSON under remote_app_config, and records in legacy prefs whether continuous reading is
 * set. Errors in fetching, parsing or reading are logged and not thrown.
 */
package ca.cyletra.android.data.repository

import android.content.Context
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.logging.Logger
import com.squareup.moshi.JsonAdapter
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SharedPrefsRemoteAppConfigRepository(
    private val context: Context,
    private val remoteConfigService: RemoteConfigService,
    private val remoteAppConfigAdapter: JsonAdapter<RemoteAppConfig>,
    private val cbcSharedPreferences: CbcSharedPreferences,
    private val logger: Logger,
    private val filename: RemoteAppConfigFilename,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : RemoteAppConfigRepository {
    companion object {
        private const val TAG = "RemoteAppConfigRepo"
    }

    /**
     * A missing asset gives null. A parse error escapes to get's catch, and because lazy did not
     * finish, the asset is read again on the next access.
     */
    private val localAppConfig: RemoteAppConfig? by lazy {
        try {
            val config = context.assets.open(filename.remoteAppConfigFilename)
                .bufferedReader()
                .use { it.readText() }

            remoteAppConfigAdapter.fromJson(config)
        } catch (ex: FileNotFoundException) {
            // No local config was found in assets
            null
        }
    }

    override suspend fun fetchAndPersist() {
        try {
            val config = remoteConfigService.fetchAppConfig(filename.remoteAppConfigFilename)
            // Only the preference writes move to ioContext. The fetch runs in the caller's
            // context.
            withContext(ioContext) {
                cbcSharedPreferences.putString(
                    "remote_app_config",
                    remoteAppConfigAdapter.toJson(config)
                )

                cbcSharedPreferences.legacyPrefs.edit()
                    .putBoolean(
                        "show_story_swiping",
                        config.continuousReading != null
                    )
                    .apply()
            }
        } catch (t: Throwable) {
            logger.e(TAG, "Failed to fetch or parse remote app config", t)
        }
    }

    /**
     * A fetched config is returned only when the asset is missing or parses to null. Stored prefs
     * are parsed again on every call.
     */
    override fun get(): RemoteAppConfig? {
        return try {
            localAppConfig
                ?: cbcSharedPreferences.getString("remote_app_config", null)
                ?.let(remoteAppConfigAdapter::fromJson)
        } catch (t: Throwable) {
            logger.e(TAG, "Failed to parse local remote app config", t)
            null
        }
    }
}
