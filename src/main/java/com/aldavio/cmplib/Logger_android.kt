/*
 * Android output for Logger. It prefixes each message with the class, line and method taken from
 * the current stack trace, then writes it under logTag at the matching level.
 */
package com.aldavio.cmplib

import android.util.Log

internal fun logMessage(level : LogLevel, message: String) {
    val logMessage = getStackTraceLogMessage() + message
    // Outside a device, as in plain JVM unit tests, android.util.Log can throw, so the message
    // goes to standard output instead.
    try{
        when (level) {
            LogLevel.ERROR ->  Log.e(Logger.logTag, logMessage )
            LogLevel.WARNING ->  Log.w(Logger.logTag, logMessage )
            LogLevel.DEBUG ->  Log.d(Logger.logTag, logMessage )
            LogLevel.INFO ->  Log.i(Logger.logTag, logMessage )
        }
    } catch (e : Exception) {
        // fall back to standard output
        println(logMessage)
    }
}

private fun getStackTraceLogMessage() : String {
    // Index 4 counts frames from Thread.getStackTrace through this function, logMessage and
    // Logger's log, so changing that chain moves the reported frame.
    Thread.currentThread().stackTrace[4].run {
        return "$className:$lineNumber | $methodName  |  "
    }
}
