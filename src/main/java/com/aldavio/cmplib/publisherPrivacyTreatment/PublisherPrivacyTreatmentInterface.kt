/*
 * Contract for checking whether publisher privacy treatment is currently active.
 */
package com.aldavio.cmplib.publisherPrivacyTreatment

interface PublisherPrivacyTreatmentInterface {
    fun isActive(): Boolean
}
