// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served): io.didomi.sdk.events.EventListener.
package io.didomi.sdk.events;

import androidx.annotation.NonNull;

/** Receives SDK events; override the ones of interest. */
public class EventListener {
    public void consentChanged(@NonNull ConsentChangedEvent event) {
    }
}
