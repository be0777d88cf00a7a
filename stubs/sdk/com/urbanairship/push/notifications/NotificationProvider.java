// Stand-in for Urban Airship 14.x (urbanairship-core, not served):
// com.urbanairship.push.notifications.NotificationProvider.
package com.urbanairship.push.notifications;

/** Builds the notifications of incoming pushes; the stand-in receives no pushes. */
public interface NotificationProvider {
}
