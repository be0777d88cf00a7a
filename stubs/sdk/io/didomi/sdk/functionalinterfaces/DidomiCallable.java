// Stand-in for the Didomi Android SDK 2.x (io.didomi.sdk:android, not served):
// io.didomi.sdk.functionalinterfaces.DidomiCallable.
package io.didomi.sdk.functionalinterfaces;

/** A callback of the SDK. */
public interface DidomiCallable {
    void call() throws Exception;
}
