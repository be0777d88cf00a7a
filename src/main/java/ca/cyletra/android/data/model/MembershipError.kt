/*
 * Sealed type for membership failures, with NotFound as a singleton case.
 */
package ca.cyletra.android.data.model

sealed class MembershipError {
    object NotFound : MembershipError()
}
