// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served):
// io.didomi.sdk.exceptions.DidomiNotReadyException.
package io.didomi.sdk.exceptions;

/** Thrown by calls that need the SDK to be ready before it is. */
public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready. Use the onReady callback to access this method.");
    }
}
