/*
 * Vendor constants with "c:"-prefixed identifiers, readable only within this module.
 */
package com.aldavio.cmplib.vendor

enum class VendorId(internal val identifier: String) {
    BLUECONIC("c:blueconic-t6azUNpB"), ALDAVIO("c:aldavio"), LOTAME("c:lotamesol-Ri3y2YNj")
}
