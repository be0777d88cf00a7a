/*
 * Calls registerAlerts on every onStart of the lifecycle owner it observes, so registration
 * repeats each time that owner starts again.
 */
package ca.cyletra.android.alerts.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.cyletra.android.data.service.CategorySubscriber

class AlertsRegistrationLifecycleObserver(
    private val categorySubscriber: CategorySubscriber,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        categorySubscriber.registerAlerts()
    }
}
