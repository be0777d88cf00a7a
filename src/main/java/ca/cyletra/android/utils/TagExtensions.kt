package ca.cyletra.android.utils

/**
 * The log tag of the receiver; see [TAG].
 */
fun Any.getTAG(): String = TAG

/**
 * The log tag of [any]; see [TAG].
 */
@JvmName("getTAGOf")
fun getTAG(any: Any): String = any.TAG
