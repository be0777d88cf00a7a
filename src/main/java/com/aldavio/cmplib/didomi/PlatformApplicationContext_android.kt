package com.aldavio.cmplib.didomi

import android.app.Application

/**
 * Application context type used on Android
 */
typealias PlatformApplicationContext = Application
