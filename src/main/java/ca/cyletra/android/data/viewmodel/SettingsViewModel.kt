/*
 * Holds the user's authentication status as a StateFlow that the UI observes. The status is first
 * derived synchronously from the repository's stored membership when the view model is created.
 * loadAuthenticationState later fetches fresh data and derives it again. invalidateUserToken logs
 * the user out and then derives it again. Each path writes Loading before the final value.
 * StateFlow conflates updates, so a collector may see only the final value.
 */
package ca.cyletra.android.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.cyletra.android.data.model.MembershipError
import ca.cyletra.android.data.repository.AuthenticationRepository
import ca.cyletra.android.utils.CbcTracking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val authenticationRepository: AuthenticationRepository,
) : ViewModel() {
    /**
     * Mutable backing flow that only this class writes; outside code reads the read-only view
     * below.
     */
    private val _authenticationState = MutableStateFlow<AuthenticationState>(AuthenticationState.Initial)
    val authenticationState: StateFlow<AuthenticationState> = _authenticationState.asStateFlow()
    init {
        loadUserData()
    }

    private fun loadUserData() {
        _authenticationState.value = AuthenticationState.Loading
        // A null result (membership off) means NotEnabled; NotFound sets UnAuthenticated, but a
        // present user overrides it because that check runs second.
        authenticationRepository.loadUserData()?.also { membership ->
            if (membership.error is MembershipError.NotFound) _authenticationState.value =
                AuthenticationState.UnAuthenticated
            membership.authenticatedUser?.let { user ->
                _authenticationState.value = AuthenticationState.Authenticated(user)
            } ?: run { _authenticationState.value = AuthenticationState.UnAuthenticated }
        } ?: run { _authenticationState.value = AuthenticationState.NotEnabled }
    }

    /**
     * fetchUserData runs before the read, so the state reflects whatever the repository holds
     * after the fetch. The mapping afterwards matches loadUserData.
     */
    fun loadAuthenticationState() {
        viewModelScope.launch {
            _authenticationState.value = AuthenticationState.Loading
            authenticationRepository.fetchUserData()
            val membership = authenticationRepository.loadUserData()
            if (membership == null) {
                _authenticationState.value = AuthenticationState.NotEnabled
            } else {
                // Same precedence as in loadUserData: a present user wins over a NotFound error.
                if (membership.error is MembershipError.NotFound) _authenticationState.value =
                    AuthenticationState.UnAuthenticated
                membership.authenticatedUser?.let { user ->
                    _authenticationState.value = AuthenticationState.Authenticated(user)
                } ?: run { _authenticationState.value = AuthenticationState.UnAuthenticated }
            }
        }
    }

    /**
     * Order matters: the logout is tracked, the repository invalidates the user, and only then is
     * the state derived again, so it reflects the invalidated data.
     */
    fun invalidateUserToken() {
        viewModelScope.launch {
            CbcTracking.trackAuthEvent("logout", "User clicked logout button")
            authenticationRepository.invalidateUser()
            loadUserData()
        }
    }
}
