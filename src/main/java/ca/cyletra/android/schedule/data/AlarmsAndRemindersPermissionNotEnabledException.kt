/*
 * Exception that carries only a message and adds no fields or behavior.
 */
package ca.cyletra.android.schedule.data

class AlarmsAndRemindersPermissionNotEnabledException(message: String) : Exception(message)
