package ca.cyletra.android.navigation

import ca.cyletra.android.ui.AdapterDelegate

/**
 * The navigation module provides infrastructure to allow modules to navigate the
 * application without having to be directly tied to the upstream implementation.
 *
 * Note that this does not service navigation requests from external apps.  Rather it allows
 * modules to proceed along a user journey.
 *
 * The implementation consists of 3 parts:
 * 1. [NavDetails]
 *
 * Contains values needed by a [NavDetailsHandlingAdapterDelegateFactory] or [NavActionHandler] to
 * do the work of navigation. This is external instruction for how and where to go next.
 * It is constructed by the upstream [NavDetailsHandlingAdapterDelegateFactory].
 *
 * For example a news card click should give details about where to navigation when the user
 * routes through the app by clicking news cards. It would construct an appropriate [NavDetails]
 * and send it off to it's [NavDetailsHandler] delegate to deal with the work of switching
 * fragments, screens, apps, etc.
 *
 * 2. A [NavDetailsHandlingAdapterDelegateFactory]
 *
 * Constructs the appropriate [NavDetails] when the card is clicked or needs to navigate for some
 * other reason.
 *
 * 3. [NavActionHandler]
 *
 * Tells the app how to navigate in terms of fragments, anchors, host app internals and other
 * app switching or context switching.
 *
 * It uses a [NavController] and other provided values to do the actual work of navigation. These
 * are provided by the upstream [NavActionHandler] to manage navigation within it's own domain.
 */
interface NavDetailsHandlingAdapterDelegateFactory<T> {
    /**
     * The handler is supplied per call, so one factory can produce delegates that report
     * NavDetails to different handlers. Items built by the delegate only emit NavDetails and stay
     * unaware of how the destination is reached, keeping card modules independent of the host
     * app's navigation.
     */
    fun create(navDetailsHandler: NavDetailsHandler): AdapterDelegate<T>
}
