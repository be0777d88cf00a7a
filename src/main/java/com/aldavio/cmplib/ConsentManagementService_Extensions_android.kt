/*
 * Android wrappers over the service, where presentCMPIfNeeded always passes true as the ATT flag.
 */
package com.aldavio.cmplib

import androidx.fragment.app.FragmentActivity

fun ConsentManagementService.presentCMPIfNeeded(component: FragmentActivity) =
    internalPresentCMPIfNeeded(true, component)

fun ConsentManagementService.queryStringForWebView() = getQueryStringForWebView()
