/*
 * Builds a versioned consent string from Didomi's user status. For each of three vendors it
 * derives targeted-ads and targeted-content flags into a PurposeObject and groups them in a
 * ConsentString. That object is encoded to JSON with kotlinx.serialization and then
 * Base64-encoded. The version number is prepended as plain decimal text with no separator.
 */
package com.aldavio.cmplib.consentstring

import com.aldavio.cmplib.Logger
import com.aldavio.cmplib.didomi.DidomiDependency
import com.aldavio.cmplib.domain.Purpose
import com.aldavio.cmplib.domain.UserStatus
import com.aldavio.cmplib.vendor.VendorId
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import saschpe.kase64.base64Encoded

class ConsentStringGenerator(
    private val didomiDependency: DidomiDependency
) : ConsentStringGeneratorInterface {

    /**
     * Concatenated as text before the Base64 payload, so a value of 10 or more would make the
     * prefix longer than one character.
     */
    private val consentStringVersion: Int = 1
    override fun getConsentString(): String {
        val blueconic = getPurposeForVendorId(VendorId.BLUECONIC)
        val lotame = getPurposeForVendorId(VendorId.LOTAME)
        val aldavio = getPurposeForVendorId(VendorId.ALDAVIO)

        val consentString = ConsentString(
            blueconic, lotame, aldavio
        )

        val jsonString = Json.encodeToString(consentString)
        val encodedConsentString = jsonString.base64Encoded

        // The result is the version digit followed by Base64 of the JSON, e.g. "1" +
        // Base64({"blueconic":{...},"lotame":{...},"aldavio":{...}}).
        return "$consentStringVersion$encodedConsentString"
    }

    /**
     * Fetches the user status again on every call, so one consent string triggers three status
     * lookups.
     */
    fun getPurposeForVendorId(vendorId: VendorId): PurposeObject {
        val userStatus = didomiDependency.getUserStatus()

        Logger.debug(userStatus.toString())

        Logger.debug("getPurposeForVendorId ${vendorId}")

        val targetedAds = hasGivenConsentForPurpose(
            userStatus,
            purpose = Purpose.PERSONALISED_ADS,
            vendorId
        )

        val targetedContent = hasGivenConsentForPurpose(
            userStatus,
            purpose = Purpose.PERSONALISED_CONTENT,
            vendorId
        )

        return PurposeObject(
            targetedAds,
            targetedContent
        )
    }

    private fun hasGivenConsentForPurpose(
        userStatus: UserStatus,
        purpose: Purpose,
        vendor: VendorId
    ): Boolean {
        // Only an explicit false in either map denies consent. A vendor or purpose missing from
        // its map counts as consented. For example, an empty vendors map with purposes {ads: true}
        // returns true.
        Logger.debug("Has given consent for purpose ${purpose.id} for vendor ${vendor.identifier}?")

        if (userStatus.vendors[vendor.identifier] == false) {
            Logger.warning("Vendor [${vendor.identifier}] is part of global disabled.")
            return false
        }

        // The vendor is checked before the purpose, so a vendor denial is logged even when the
        // purpose is also denied.
        if (userStatus.purposes[purpose.id] == false) {
            Logger.warning("Purpose [${purpose.id}] is part of global disabled.")
            return false
        }

        Logger.info("Consent is given.")

        return true
    }

}
