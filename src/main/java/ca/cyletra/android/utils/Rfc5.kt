package ca.cyletra.android.utils

/**
 * The rule that live content may start five minutes before its published time; held by
 * [CanStartLiveContent], which applies it.
 */
class Rfc5
