package ca.cyletra.android.main

import ca.cyletra.android.data.model.AuthenticatedUser

/** Describes the Membership session state after a new sign-up **/
data class MembershipSessionState(
    var isSocialSignUp: Boolean,
    var authenticatedUser: AuthenticatedUser?
)
