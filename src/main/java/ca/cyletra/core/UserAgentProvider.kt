/*
 * Supplies a user agent string; AppConfig implements it through its constructor property.
 */
package ca.cyletra.core

interface UserAgentProvider {
    val userAgent: String
}
