package ca.cyletra.android.data.service

import android.content.Context

import ca.cyletra.android.utils.CbcSharedPreferences

/**
 * Selections live in shared preferences; nothing reaches the subscription service until
 * registerAlerts runs.
 */
open class CategorySubscriber(val context: Context) {

    fun getAddedAlerts(): Set<String> =
            CbcSharedPreferences.getInstance(context).getSelectedAlerts()

    fun getRemovedAlerts(): Set<String> =
            CbcSharedPreferences.getInstance(context).getRemovedAlerts()

    /**
     * adds the given alerts to the saved selection, keeping the alerts already selected
     */
    fun addAlerts(alert:String, vararg moreAlerts:String) {
        // The leading non-vararg parameter means at least one alert is always given; duplicates
        // collapse in the set.
        CbcSharedPreferences.getInstance(context).addAlertsRetainingCurrent(setOf(alert, *moreAlerts))
    }

    /**
     * removes the given alerts from the saved selection, keeping the alerts already removed
     */
    fun removeAlerts(alert:String, vararg moreAlerts:String) {
        CbcSharedPreferences.getInstance(context).removeAlertsRetainingCurrent(setOf(alert, *moreAlerts))
    }

    /**
     * { @link to addAlerts() }
     */
    fun addThenRegisterAlerts(alert:String, vararg moreAlerts:String) {
        // The preferences are updated before subscribing so the service sees the new selection.
        addAlerts(alert, *moreAlerts)
        registerAlerts()
    }

    /**
     * { @link to removeAlerts() }
     */
    fun removeThenRegisterAlerts(alert:String, vararg moreAlerts:String) {
        removeAlerts(alert, *moreAlerts)
        registerAlerts()
    }

    /**
     * Subscribes to every alert currently stored, not only the ones just changed.
     */
    fun registerAlerts() {
        AlertsSubscriptionService.subscribeToAlerts(context)
    }
}
