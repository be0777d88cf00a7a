/*
 * Retrofit calls that download JSON configuration files and parse each into its model. Some files
 * are named by the caller through the filename path segment, while the rest sit at fixed paths.
 * Several files have both an RxJava Single and a suspend form that request the same path.
 */
package ca.cyletra.android.data.service

import ca.cyletra.android.data.entities.DeepLinkLineup
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.experiments.data.ExperimentsConfig
import ca.cyletra.android.model.AlertSettings
import ca.cyletra.android.model.DisasterRecoveryPlan
import ca.cyletra.android.model.RemoteConfigBuckets
import ca.cyletra.android.navigation.NavigationConfig
import ca.cyletra.android.sections.RemoteConfigSection

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface RemoteConfigService {
    /**
     * With encoded = true, filename is inserted without escaping, so a value containing slashes
     * reaches subfolders under android/ instead of becoming one escaped segment.
     */
    @GET("android/{filename}")
    suspend fun fetchAppConfig(@Path(encoded = true, value = FILENAME) filename: String): RemoteAppConfig

    @GET("android/{filename}")
    suspend fun fetchNavigationConfig(@Path(encoded = true, value = FILENAME) filename: String): Map<String, NavigationConfig>

    /**
     * Unlike the two calls above, this path has no android/ prefix, so filename is relative to the
     * base itself.
     */
    @GET("{filename}")
    suspend fun fetchSection(@Path(encoded = true, value = FILENAME) filename: String): RemoteConfigSection

    @GET("{filename}")
    fun fetchBuckets(@Path(encoded = true, value = FILENAME) filename: String): Single<RemoteConfigBuckets>

    /**
     * switch.json is fetched here as a Single and again by getDisasterRecoveryPlan as a suspend
     * call, both at the same path.
     */
    @GET("switch.json")
    fun fetchDisasterRecoveryPlan(): Single<DisasterRecoveryPlan>

    @GET("alert_settings.json")
    fun fetchAlertSettings(): Single<AlertSettings>

    @GET("olympics_alert_settings.json")
    fun fetchOlympicsAlertSettings(): Single<AlertSettings>

    @GET("alert_settings.json")
    suspend fun getAlertSettings(): AlertSettings

    @GET("olympics_alert_settings.json")
    suspend fun getOlympicsAlertSettings(): AlertSettings

    @GET("android/experiments/experiments_2.json")
    suspend fun fetchExperimentsConfig(): ExperimentsConfig

    @GET("switch.json")
    suspend fun getDisasterRecoveryPlan(): DisasterRecoveryPlan

    @GET("android/category_config_2.json")
    suspend fun getDeepLinkLineups(): List<DeepLinkLineup>

    @GET("android/paralympics/olympics_navigation.json")
    suspend fun fetchParalympicsNavigationConfig(): Map<String, NavigationConfig>

    @GET("android/olympics_navigation.json")
    suspend fun fetchOlympicsNavigationConfig(): Map<String, NavigationConfig>

    companion object {
        const val FILENAME = "filename"
    }
}
