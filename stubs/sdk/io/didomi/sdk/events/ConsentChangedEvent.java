// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.events.ConsentChangedEvent.
package io.didomi.sdk.events;

/** Sent when the user's consent status changes. */
public class ConsentChangedEvent {
}
