/*
 * Returns the first handler of a chain built from the assets; the nullable result lets an
 * implementation report that no chain was built.
 */
package ca.cyletra.android.data.handler.media

import ca.cyletra.android.model.Assets
import ca.cyletra.logging.Logger

interface IChainOfResponsibilityFactory {

    fun buildChain(assets: ArrayList<Assets>, listener: AbstractMediaFeedHandler.IMediaFeedHandlerListener?, logger: Logger?): AbstractMediaFeedHandler?

}
