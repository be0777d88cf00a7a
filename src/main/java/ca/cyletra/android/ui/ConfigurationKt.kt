/*
 * True only for portrait orientation; any other value, including undefined, gives false.
 */
@file:JvmName("ConfigurationKt")

package ca.cyletra.android.ui

import android.content.res.Configuration

val Configuration.isPortrait: Boolean
    get() = orientation == Configuration.ORIENTATION_PORTRAIT
