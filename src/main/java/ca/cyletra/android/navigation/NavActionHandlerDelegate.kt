package ca.cyletra.android.navigation

/**
 * An implementation of the delegate pattern for [NavActionHandler].
 *
 *
 * Delegates [handle] to the provided [handlers]. If any of the [handlers] handle the request, then
 * [NavActionHandlerDelegate] will as well and thus return `true` otherwise returns `false`
 */
class NavActionHandlerDelegate(private val handlers: List<NavActionHandler>) : NavActionHandler {
    override fun handle(navAction: NavAction): Boolean {
        // any stops at the first true, so later handlers never see a handled action; an empty list
        // returns false.
        return handlers.any { it.handle(navAction) }
    }
}
