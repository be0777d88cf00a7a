/*
 * Chromecast is allowed only with a non-null config whose flag is set, and alert subscription just
 * calls registerAlerts on the subscriber.
 */
package ca.cyletra.android.utils

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.data.service.CategorySubscriber

fun isChromecastAllowed(remoteAppConfig: RemoteAppConfig?): Boolean =
    remoteAppConfig != null && remoteAppConfig.isChromeCastAllowed

fun subscribeToAlerts(categorySubscriber: CategorySubscriber) {
    categorySubscriber.registerAlerts()
}
