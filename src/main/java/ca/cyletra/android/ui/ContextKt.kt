/*
 * Reads the isTablet boolean resource; Java callers see the getter as isTablet().
 */
@file:JvmName("ContextKt")

package ca.cyletra.android.ui

import android.content.Context

import ca.cyletra.android.R

@get:JvmName("isTablet")
val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)
