/*
 * Contract for deciding whether the consent prompt should be shown.
 */
package com.aldavio.cmplib.att

interface ATTValidatorInterface {
    fun shouldShowConsent(isATTEnabled: Boolean): Boolean
}
