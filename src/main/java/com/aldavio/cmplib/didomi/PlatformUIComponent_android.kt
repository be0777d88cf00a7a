package com.aldavio.cmplib.didomi

import androidx.fragment.app.FragmentActivity

/**
 * Android
 */
typealias PlatformUIComponent = FragmentActivity
