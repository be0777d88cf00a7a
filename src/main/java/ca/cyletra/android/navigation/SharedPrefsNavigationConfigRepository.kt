/*
 * Keeps the navigation configuration for a single name, choosing between a regular map and an
 * Olympics map. fetchAndPersist pulls remote maps, gives their graphs ids and stores them as JSON
 * in preferences. get reads the stored JSON for the active experience, or falls back to a bundled
 * asset, then picks the entry named by navigationConfigName. Both methods first run
 * clearCacheOnAppUpgrade, which records the app's version code.
 */
package ca.cyletra.android.navigation

import android.content.Context

import androidx.annotation.VisibleForTesting

import ca.cyletra.android.R
import ca.cyletra.android.data.repository.OlympicsRepository
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.core.AppConfig
import ca.cyletra.logging.Logger

import com.squareup.moshi.JsonAdapter

import java.io.InputStreamReader

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [NavigationConfigRepository] implementation that loads from a local json file for the initial
 * config and saves any fetched from remote to shared preferences.
 *
 * On each [get] call:
 * - If there were no cached data, the configuration will be loaded from the local file.
 * - Any configuration saved to shared preferences will be loaded.
 */
class SharedPrefsNavigationConfigRepository @VisibleForTesting constructor(
    private val context: Context,
    @VisibleForTesting
    internal val remoteConfigService: RemoteConfigService,
    private val navigationConfigName: NavigationConfigName,
    @VisibleForTesting
    internal val prefs: CbcSharedPreferences,
    private val logger: Logger,
    @VisibleForTesting
    internal val navigationConfigsJsonAdapter: JsonAdapter<Map<String, NavigationConfig>>,
    private val defaultNavigationFilename: String,
    private val defaultOlympicsFilename: String,
    @VisibleForTesting
    internal val olympicsRepository: OlympicsRepository,
    private val appConfig: AppConfig,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : NavigationConfigRepository {

    /**
     * The asset is parsed only once, on first access. A null parse throws through the !!, and get
     * logs and rethrows that error.
     */
    private val defaultNavigation: Map<String, NavigationConfig> by lazy {
        InputStreamReader(context.assets.open(defaultNavigationFilename)).buffered().use { reader ->
            reader.readText()
        }.let { defaultNavigationJson -> navigationConfigsJsonAdapter.fromJson(defaultNavigationJson)!! }.withIds()
    }

    /**
     * Works like defaultNavigation but reads the Olympics asset; get uses it only while the
     * Olympics experience is enabled.
     */
    private val olympicsNavigation: Map<String, NavigationConfig> by lazy {
        InputStreamReader(context.assets.open(defaultOlympicsFilename)).buffered().use { reader ->
            reader.readText()
        }.let { defaultNavigationJson -> navigationConfigsJsonAdapter.fromJson(defaultNavigationJson)!! }.withIds()
    }

    /**
     * Any failure is logged and swallowed, so preferences keep whatever was last stored.
     */
    override suspend fun fetchAndPersist() {
        try {
            clearCacheOnAppUpgrade()
            // This fetch runs on the caller's context; only the writes and the Olympics fetches
            // below move to ioContext.
            val navigationConfig: Map<String, NavigationConfig> = remoteConfigService.fetchNavigationConfig(context.getString(R.string.filename_navigation))

            withContext(ioContext) {
                // Ids are assigned before saving, so the stored JSON already carries them and get
                // does not renumber.
                prefs.putString(KEY_NAVIGATION_CONFIG, navigationConfigsJsonAdapter.toJson(navigationConfig.withIds()))
                // The Olympics flag takes priority over the Paralympics flag. Either remote result
                // is stored under the same Olympics key.
                val olympicNavigation: Map<String, NavigationConfig>? = when {
                    !olympicsRepository.isOlympicsFlagEnabled ->
                        if (olympicsRepository.isParalympicsFlagEnabled) {
                        remoteConfigService.fetchParalympicsNavigationConfig()
                    } else {
                        null
                    }
                    else -> {
                        remoteConfigService.fetchOlympicsNavigationConfig()
                    }
                }
                // When neither flag is set, nothing is written and any previously stored Olympics
                // map stays.
                olympicNavigation?.let {
                    prefs.putString(KEY_OLYMPICS_NAVIGATION_CONFIG, navigationConfigsJsonAdapter.toJson(olympicNavigation.withIds()))
                }
            }
        } catch (t: Throwable) {
            logger.e(TAG, "Failed to fetch navigation config", t)
        }
    }

    override fun get(): NavigationConfig {
        return try {
            clearCacheOnAppUpgrade()

            val olympicsFlagEnabled = olympicsRepository.isOlympicsExperienceEnabled

            val savedJson = prefs.getString(
                if (olympicsFlagEnabled) KEY_OLYMPICS_NAVIGATION_CONFIG else KEY_NAVIGATION_CONFIG,
                null
            )
            val defaultSavedNavigationMap = if (olympicsFlagEnabled) olympicsNavigation else defaultNavigation

            // Stored JSON that parses to null falls back to the bundled map, while malformed JSON
            // makes the adapter throw.
            val savedNavigationMap = if (savedJson != null) {
                navigationConfigsJsonAdapter.fromJson(savedJson) ?: defaultSavedNavigationMap
            } else {
                defaultSavedNavigationMap
            }

            // A map without this name throws IllegalArgumentException, which is logged and
            // rethrown below.
            val navigationConfig = requireNotNull(savedNavigationMap[navigationConfigName.name])

            navigationConfig
        } catch (t: Throwable) {
            logger.e(TAG, "Failed to parse local navigation config", t)
            throw t
        }
    }

    private fun clearCacheOnAppUpgrade() {
        // For example, a stored code of 40 with versionCode 41 removes the regular config; on
        // first run there is no key, so nothing is removed. Only the regular key is cleared.
        if (prefs.containsKey(KEY_LAST_NAVIGATION_CONFIG_CACHE_VERSION_CODE) &&
            prefs.getInteger(KEY_LAST_NAVIGATION_CONFIG_CACHE_VERSION_CODE, 0) < appConfig.versionCode
        ) {
            prefs.removeKey(KEY_NAVIGATION_CONFIG)
        }
        // Written on every call, so the removal above happens once per upgrade.
        prefs.putInteger(KEY_LAST_NAVIGATION_CONFIG_CACHE_VERSION_CODE, appConfig.versionCode)
    }

    // Ids keep counting across all configs of the map, so every graph gets a distinct id.
    private fun Map<String, NavigationConfig>.withIds(): Map<String, NavigationConfig> {
        // For example, if map A has two graphs and map B has one, A's graphs get ids 0 and 1 and
        // B's graph gets 2, following the map's iteration order.
        var id = 0
        return mapValues { (_, value) ->
            value.copy(graphDescriptions = value.graphDescriptions.map { graph ->
                graph.copy(id = id++)
            })
        }
    }

    companion object {
        private const val TAG = "SharedPrefsNavigationConfigRepository"
        private const val KEY_NAVIGATION_CONFIG = "navigation_config"
        private const val KEY_OLYMPICS_NAVIGATION_CONFIG = "olympics_navigation_config"
        private const val KEY_LAST_NAVIGATION_CONFIG_CACHE_VERSION_CODE = "last_navigation_config_cache_version_code"
    }
}
