/*
 * Builds a linked chain of media handlers from a list of assets and returns its head, or null when
 * no asset produced a handler. Each asset with a recognised type and a non-null key becomes one
 * handler, in list order. Other assets are skipped. A second pass links each handler to the one
 * after it.
 */
package ca.cyletra.android.data.handler.media

import ca.cyletra.android.model.Assets
import ca.cyletra.logging.Logger

object ChainFactory: IChainOfResponsibilityFactory {

    override fun buildChain(assets: ArrayList<Assets>, listener: AbstractMediaFeedHandler.IMediaFeedHandlerListener?, logger: Logger?): AbstractMediaFeedHandler? {
        var handler: AbstractMediaFeedHandler?
        val chainOfHandlers = ArrayList<AbstractMediaFeedHandler>()

        // i counts every asset, so handler indexes have gaps where assets are skipped; types
        // [SIMPLE, video, MEDIANET] give handlers with index 0 and 2.
        for ((i, asset) in assets.withIndex()) {
            handler = null
            when {
                // Type matching ignores case, and a null type matches no branch.
                asset.type.equals("PLATFORM", true) -> {
                    asset.key?.let {
                        handler = PlatformHandler(AbstractMediaFeedHandler.RequestType.PLATFORM, asset.key!!, i, listener, logger)
                    }

                    if (handler != null) {
                        chainOfHandlers.add(handler!!)
                    }

                }
                // Hyphens are replaced first, so "platform-dai" and "PLATFORM_DAI" both select
                // this branch.
                asset.type?.replace("-", "_", true)
                    .equals("PLATFORM_DAI", true) -> {
                    asset.key?.let {
                        handler =
                            PlatformDaiHandler(AbstractMediaFeedHandler.RequestType.PLATFORM_DAI, asset.key!!, i, listener, logger)
                    }

                    if (handler != null) {
                        chainOfHandlers.add(handler!!)
                    }
                }
                asset.type.equals("SIMPLE", true) -> {
                    asset.key?.let {
                        handler = SimpleHandler(AbstractMediaFeedHandler.RequestType.SIMPLE, asset.key!!, i, listener, logger)
                    }

                    if (handler != null) {
                        chainOfHandlers.add(handler!!)
                    }

                }
                asset.type.equals("MEDIANET", true) -> {
                    asset.key?.let {
                        handler = MedianetHandler(AbstractMediaFeedHandler.RequestType.MEDIANET, asset.key!!, i, listener, logger)
                    }

                    if (handler != null) {
                        chainOfHandlers.add(handler!!)
                    }

                }
            }


        }

        // The last handler keeps a null nextHandler, which ends forwarding.
        for ((i, processor) in chainOfHandlers.withIndex()) {
            if (i + 1 < chainOfHandlers.size) {
                processor.nextHandler(chainOfHandlers[i + 1])
            }
        }

        return if (chainOfHandlers.isEmpty()) null else chainOfHandlers[0]
    }
}
