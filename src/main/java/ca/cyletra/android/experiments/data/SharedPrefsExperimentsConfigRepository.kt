/*
 * Caches the experiments config as JSON in shared preferences under a single key. fetchAndPersist
 * gets a config from the remote service, turns it into JSON with the Moshi adapter and writes it.
 * Any failure is logged, and the stored value stays as it was. get parses the stored JSON or,
 * before any successful write, the bundled default asset. Read or parse failures in get are logged
 * and return null.
 */
package ca.cyletra.android.experiments.data

import android.content.Context
import ca.cyletra.android.data.service.RemoteConfigService
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.logging.Logger
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader
import kotlin.coroutines.CoroutineContext

/**
 * A [ExperimentsConfigRepository] implementation backed by [CbcSharedPreferences].
 */
class SharedPrefsExperimentsConfigRepository(
    private val context: Context,
    private val service: RemoteConfigService,
    internal val adapter: JsonAdapter<ExperimentsConfig>,
    internal val prefs: CbcSharedPreferences,
    private val defaultExperimentsFileName: String,
    private val logger: Logger,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : ExperimentsConfigRepository {

    override suspend fun fetchAndPersist() {
        try {
            val config = service.fetchExperimentsConfig()
            // Only the preference write runs on ioContext; the remote fetch runs in the caller's
            // context.
            withContext(ioContext) {
                prefs.putString(KEY_EXPERIMENTS_CONFIG, adapter.toJson(config))
            }
        } catch (e: Throwable) {
            logger.e(TAG, "Failed to fetch navigation config", e)
        }
    }

    override fun get(): ExperimentsConfig? {
        return try {
            // A missing key (no fetch has succeeded yet) falls back to the bundled asset.
            val string = prefs.getString(KEY_EXPERIMENTS_CONFIG, null)
            if (string != null) {
                adapter.fromJson(string)
            } else {
                testExperiments
            }
        } catch (e: Throwable) {
            logger.e(TAG, "Failed to parse local experiments config", e)
            null
        }
    }

    /**
     * Experiments config read from the bundled asset [defaultExperimentsFileName].
     */
    private val testExperiments: ExperimentsConfig by lazy {
        // If reading the asset or the non-null assertion throws, get's catch handles it, and the
        // next get tries to load the asset again.
        val s = InputStreamReader(context.assets.open(defaultExperimentsFileName))
            .buffered()
            .use { it.readText() }

        adapter.fromJson(s)!!
    }

    companion object {
        private const val KEY_EXPERIMENTS_CONFIG = "experiments_config"
        private const val TAG = "SharedPrefsExperimentsConfigRepository"
    }
}
