package com.ixtetra.feature.auth

import androidx.credentials.Credential

/**
 * Result wrapper for Credential Manager operations to separate business logic decisions from exception handling
 */
sealed class CredentialManagerResult {
    data class Success(val credential: Credential) : CredentialManagerResult()
    object Cancelled : CredentialManagerResult()
    object NoCredentials : CredentialManagerResult()
    data class Error(val exception: Exception) : CredentialManagerResult()
}
