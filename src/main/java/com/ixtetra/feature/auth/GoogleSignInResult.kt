/*
 * Represents a Google sign-in outcome: an ID token or a failure message.
 */
package com.ixtetra.feature.auth

sealed class GoogleSignInResult {
    data class Success(val idToken: String) : GoogleSignInResult()
    data class Failure(val message: String) : GoogleSignInResult()
}
