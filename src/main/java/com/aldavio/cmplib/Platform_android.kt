package com.aldavio.cmplib

/**
 * Android implementation of the expected platform name.
 */
actual val platform: String
    get() = "Android"
