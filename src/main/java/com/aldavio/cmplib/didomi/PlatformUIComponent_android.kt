package com.aldavio.cmplib.didomi

import androidx.fragment.app.FragmentActivity

/**
 * Android
 */
actual typealias PlatformUIComponent = FragmentActivity
