/*
 * Contract for producing the encoded consent string.
 */
package com.aldavio.cmplib.consentstring

interface ConsentStringGeneratorInterface {
    fun getConsentString(): String
}
