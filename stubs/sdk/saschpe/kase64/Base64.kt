// Stand-in for Kase64 (de.peilicke.sascha:kase64, not served): saschpe.kase64.base64Encoded.
package saschpe.kase64

/** Standard, padded Base64 of the string's UTF-8 bytes. */
val String.base64Encoded: String
    get() = java.util.Base64.getEncoder().encodeToString(encodeToByteArray())
