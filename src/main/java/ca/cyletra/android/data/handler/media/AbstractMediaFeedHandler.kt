/*
 * Defines one link in a chain of media handlers, each bound to a RequestType and an asset key.
 * receiveRequest stores the item and share URL, reports itself to the listener, then either
 * handles the request or forwards it along nextHandler. Subclasses implement handleRequest by
 * calling the matching listener method. When notifyResult receives ERROR, it re-sends the stored
 * request to the next handler.
 */
package ca.cyletra.android.data.handler.media

import androidx.annotation.CallSuper
import ca.cyletra.android.model.GqlDataSetForMediaItem
import ca.cyletra.logging.Logger

abstract class AbstractMediaFeedHandler(
    val requestType: RequestType,
    val assetKey: String,
    val index: Int,
    val listener: IMediaFeedHandlerListener?,
    val logger: Logger?
) {
    open var nextHandler: AbstractMediaFeedHandler? = null
    var shareUrl: String? = null
    var item: GqlDataSetForMediaItem? = null
    /**
     * Resolves to the runtime subclass name, so log lines read for example "PlatformHandler".
     */
    protected open val tag: String = this::class.java.simpleName


    open fun nextHandler(handler: AbstractMediaFeedHandler) {
        nextHandler = handler
    }

    @CallSuper
    open fun receiveRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String?) {
        logger?.d(tag, "receiveRequest: $rqt")

        // These are stored before dispatch so notifyResult can retry with them. Every link the
        // request passes through calls updateHandler, so the last call names the link that handled
        // it.
        this.item = item
        this.shareUrl = shareUrl
        listener?.updateHandler(this)
        // NONE matches any link, so the first handler to receive it handles it.
        if (rqt == RequestType.NONE || rqt == this.requestType) {
            logger?.d(tag, "receiveRequest: $rqt trying to handle it")
            handleRequest(rqt, item, shareUrl)
        }
        else {
            logger?.d(tag, "receiveRequest: $rqt passing through")
            // The last link has no nextHandler, so a request whose type no link matches is only
            // logged.
            nextHandler?.receiveRequest(rqt, item, shareUrl)?: run {logger?.d(tag, "receiveRequest: No next handler for $rqt request")}
        }

    }

    @CallSuper
    open fun notifyResult(rqt: RequestType, result: ResponseType) {
        logger?.d(tag, "notifyResult: $result for request type: ${rqt.name}")

        // The same rqt is passed on. With NONE the next link handles it, while PLATFORM passes
        // through a following SIMPLE link and is handled only by a later PLATFORM link. Nothing is
        // retried if item, shareUrl or nextHandler is null.
        if(result == ResponseType.ERROR) {
            item?.let {
                shareUrl?.let {
                    nextHandler?.receiveRequest(rqt, item!!, shareUrl)
                }
            } ?: logger?.d(tag, "notifyResult: No next handler for this request: ${rqt.name}")

        }
        else {
            logger?.d(tag, "notifyResult: Request ${rqt.name} was successful")
            return
        }
    }

    protected abstract fun handleRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String?)


    interface IMediaFeedHandlerListener {
        fun updateHandler(handler: AbstractMediaFeedHandler)
        fun handlePlatformRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String)
        fun handlePlatformDaiRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String)
        fun handleSimpleRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String)
        fun handleMedianetRequest(rqt: RequestType, item: GqlDataSetForMediaItem, shareUrl: String)
        fun notifyResult(rpt: ResponseType)
    }

    enum class RequestType {
        PLATFORM,
        PLATFORM_DAI,
        SIMPLE,
        MEDIANET,
        NONE
    }

    enum class ResponseType {
        SUCCESS,
        ERROR
    }
}
