/*
 * Outcome type for library calls: Success with optional text, or an Error carrying a description,
 * including two fixed initialization errors.
 */
package com.aldavio.cmplib

sealed interface Result {
    data class Success(val description: String? = null) : Result

    abstract class Error(val description: String) : Result

    object UninitializedError : Error("ConsentManagementService not initialized")

    object SDKNotReadyError : Error("Didomi SDK not initialized")
}
