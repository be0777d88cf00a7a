/*
 * Carries whether the user already has alerts selected to the onboarding handler.
 */
package ca.cyletra.android.sports.alerts

import ca.cyletra.android.navigation.NavDetails

data class AlertsOnboardingNavDetails(
    val hasAlerts: Boolean
) : NavDetails
