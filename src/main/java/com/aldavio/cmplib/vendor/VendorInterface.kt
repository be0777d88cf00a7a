/*
 * Declares a vendor interface that has no members.
 */
package com.aldavio.cmplib.vendor

interface VendorInterface {

}
