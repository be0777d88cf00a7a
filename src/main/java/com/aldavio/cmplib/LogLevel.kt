/*
 * Severity levels that logMessage maps onto the matching android.util.Log call.
 */
package com.aldavio.cmplib

enum class LogLevel {
    ERROR,
    WARNING,
    DEBUG,
    INFO
}
