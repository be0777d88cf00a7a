/*
 * Links a vendor id to purpose ids; ids that match no Purpose are dropped.
 */
package com.aldavio.cmplib.domain

data class Vendor(val vendorId: String, val purposeIds: List<String>){
    fun getAssociatedPurposes(): List<Purpose> = this.purposeIds.mapNotNull { Purpose.byNameIgnoreCaseOrNull(it) }
}
