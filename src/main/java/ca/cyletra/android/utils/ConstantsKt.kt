/*
 * Shared string and character literals, exposed to Java callers through the ConstantsKt facade
 * class.
 */
@file:JvmName("ConstantsKt")

package ca.cyletra.android.utils

const val EMPTY_STRING = ""

const val DASH_STRING = "-"

const val COMMA_CHAR = ','

const val COMMA_STRING = ","

const val BLANK_STRING = " "

const val NONE_STRING = "none"

const val NULL_STRING = "null"
