/*
 * Decides whether publisher privacy treatment applies, based on the user status returned by the
 * injected dependency. It checks the personalised-ads purpose first. Only when that purpose is
 * allowed does it walk the disabled vendors and look each one up to inspect its purposes.
 */
package com.aldavio.cmplib.publisherPrivacyTreatment

import com.aldavio.cmplib.Logger
import com.aldavio.cmplib.didomi.DidomiDependency
import com.aldavio.cmplib.domain.Purpose

class PublisherPrivacyTreatment(private val didomiDependency: DidomiDependency) :
    PublisherPrivacyTreatmentInterface {

    // PPT is active if the user opted out of personalized ads, or if a disabled
    // vendor is an ad vendor that is either outside the personalized content
    // category or has personalized content allowed
    override fun isActive(): Boolean {
        val userStatus = didomiDependency.getUserStatus()

        val purposes = userStatus.purposes
        Logger.debug("[ppt] $purposes")
        // A purpose missing from the map counts as allowed, so an empty map goes on to the vendor
        // loop.
        val persoAds = purposes[Purpose.PERSONALISED_ADS.id] ?: true
        val persoContent = purposes[Purpose.PERSONALISED_CONTENT.id] ?: true

        Logger.debug("[ppt] Purposes ads:$persoAds content:$persoContent")
        if (!persoAds) {
            Logger.debug("[ppt] early return " + true.toString() + " because user opted out of perso ads")
            return true
        }

        // Keeps only vendors whose value is false; for example, {a=true, b=false} leaves b.
        val disabledVendors = userStatus.vendors
            .filter { !it.value }

        val disabledVendorsIds = disabledVendors.keys.toList()

        Logger.debug("[ppt] disabled vendor ids list $disabledVendorsIds")
        // Each ID gets a "c:" prefix before lookup. The returns inside this inline forEach exit
        // isActive itself.
        disabledVendorsIds.forEach { vendorId: String ->
            didomiDependency.getVendorById("c:$vendorId")?.let { vendor ->
                val isAdVendor =
                    vendor.getAssociatedPurposes().contains(Purpose.PERSONALISED_ADS)
                Logger.debug("[ppt] got vendor ${vendor.vendorId} is Ad Vendor?: $isAdVendor with purposes ${vendor.purposeIds}")
                if (isAdVendor) {
                    // Example: a disabled vendor with PERSONALISED_ADS but no PERSONALISED_CONTENT
                    // returns true here.
                    if (!vendor.getAssociatedPurposes().contains(Purpose.PERSONALISED_CONTENT)) {
                        Logger.debug("Ad vendor doesn't belong to the personalized content category. It's been turned off on the third layer")
                        return true
                    } else if (persoContent) {
                        Logger.debug("Content perso is allowed. This ad vendor has been turned off on the third layer")
                        return true
                    }
                }
            } ?: run {
                // Unresolved vendors are skipped.
                Logger.debug("[ppt] vendor $vendorId not found!!!")
            }

            Logger.debug("[ppt] loop ended")
        }

        // Reached when ads are allowed and no disabled vendor matched, including when none are
        // disabled.
        return false
    }

}
