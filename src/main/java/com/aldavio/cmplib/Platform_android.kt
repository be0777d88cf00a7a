package com.aldavio.cmplib

/**
 * Android implementation of the expected platform name.
 */
val platform: String
    get() = "Android"

/**
 * The platform name, as the shared code asks for it.
 */
@JvmName("platformName")
fun getPlatform(): String = platform
