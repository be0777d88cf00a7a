package ca.cyletra.core

/**
 * Base config for an application.
 */
data class AppConfig(
    val isDebug: Boolean,
    val isQa: Boolean,
    val hideAds: Boolean,

    val applicationId: String,
    val buildType: String,

    val versionCode: Int,

    val versionName: String,

    val baseCbcUri: String,

    val hasDrpCoverage: Boolean,

    override val userAgent: String

) : UserAgentProvider
