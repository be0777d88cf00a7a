/*
 * Single-method callback through which a media feed handler reports a response status.
 */
package ca.cyletra.android.data.callbacks;

import ca.cyletra.android.data.handler.media.AbstractMediaFeedHandler;

public interface MediaConsumerCallback {

    void call(AbstractMediaFeedHandler.ResponseType status);
}
