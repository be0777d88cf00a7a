package ca.cyletra.android.model

/**
 * The remote disaster recovery switch: while active, lineups are read from url instead of the
 * regular aggregate query. The url may be null.
 */
data class DisasterRecoveryPlan(
    val isActive: Boolean,
    val url: String?
)
