/*
 * Handles a NavAction and returns whether this handler took the request.
 */
package ca.cyletra.android.navigation

interface NavActionHandler {
    fun handle(navAction: NavAction): Boolean
}
