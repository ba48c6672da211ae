package com.ixtetra.feature.auth

/**
 * Sealed class for authentication results
 */
sealed class AuthResult {
    /**
     * Success carries no data, so one shared object serves every success.
     */
    object Success : AuthResult()
    data class Failure(val message: String) : AuthResult()
}
