package com.ixtetra.feature.auth

import android.content.Context

import com.ixtetra.core.model.AuthUser

/**
 * Interface for Credential Manager operations
 */
interface ICredentialManagerService {
    
    /**
     * Get an existing credential
     */
    suspend fun getCredential(context: Context): CredentialManagerResult
    
    /**
     * Sign in with Google using Credential Manager
     */
    suspend fun signInWithGoogleCredentialManager(context: Context): Result<AuthUser>
    
    /**
     * Sign in with stored passkey
     */
    suspend fun signInWithPasskey(context: Context): Result<AuthUser>
    
    /**
     * Clear stored credentials
     */
    suspend fun clearStoredCredentials(context: Context): Result<Unit>
    
    /**
     * Check if user has stored credentials
     */
    suspend fun hasStoredCredentials(context: Context): Boolean
}
