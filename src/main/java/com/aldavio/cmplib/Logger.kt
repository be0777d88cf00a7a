/*
 * Static logging entry point: each public method fixes a severity and passes the message to the
 * platform logMessage.
 */
package com.aldavio.cmplib

class Logger {

    companion object {
        internal val logTag = "CMPLibrary"

        /**
         * Keep this a single direct hop, because the stack frame index in getStackTraceLogMessage
         * depends on the exact call depth.
         */
        private fun log(level : LogLevel = LogLevel.ERROR, message: String) =
            logMessage(level, message)

        fun info(message : String) = log(LogLevel.INFO, message)

        fun debug(message : String) = log(LogLevel.DEBUG, message)

        fun warning(message: String) = log(LogLevel.WARNING, message)

        fun error(message: String) = log(LogLevel.ERROR, message)
    }

}
