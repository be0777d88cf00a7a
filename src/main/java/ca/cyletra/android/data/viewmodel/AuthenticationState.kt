/*
 * Lists the authentication states a screen can be in. Only Authenticated carries data, the user;
 * the four other states are singleton objects.
 */
package ca.cyletra.android.data.viewmodel

import ca.cyletra.android.data.model.AuthenticatedUser

sealed class AuthenticationState {
    object Loading : AuthenticationState()
    object Initial : AuthenticationState()
    object UnAuthenticated : AuthenticationState()
    data class Authenticated (val authenticatedUser: AuthenticatedUser) : AuthenticationState()
    object NotEnabled: AuthenticationState()
}
