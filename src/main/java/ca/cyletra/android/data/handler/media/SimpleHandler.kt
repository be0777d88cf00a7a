/*
 * Handles SIMPLE requests in the handler chain by passing them to the listener's
 * handleSimpleRequest.
 */
package ca.cyletra.android.data.handler.media

import ca.cyletra.android.model.GqlDataSetForMediaItem
import ca.cyletra.logging.Logger

class SimpleHandler(requestType: RequestType, assetKey: String, index: Int, listener: IMediaFeedHandlerListener?, logger: Logger?): AbstractMediaFeedHandler(requestType, assetKey, index, listener, logger) {

    override fun handleRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String?) {
        logger?.d(tag, "handleRequest call received for $rqt")
        listener?.let {
            // A null share URL becomes an empty string; a missing listener means the request ends
            // here unhandled.
            listener.handleSimpleRequest(rqt, item, shareUrl ?: "")
        }
    }
}
