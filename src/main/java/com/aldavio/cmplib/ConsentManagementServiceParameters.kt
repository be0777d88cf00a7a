/*
 * Bundles the keys, notice ids and application passed to initialize; tvNoticeId may be left null.
 */
package com.aldavio.cmplib

import android.app.Application

class ConsentManagementServiceParameters(
    val apiKey: String,
    val noticeId: String,
    val tvNoticeId: String? = null,
    val platformApplicationContext: Application
)
