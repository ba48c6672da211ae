package com.ixtetra.app.auth

/**
 * Client interface for Google authentication
 */
interface GoogleAuthClient {
    /**
     * Check if user is currently signed in
     */
    fun isSignedIn(): Boolean

    /**
     * Sign in with Google using Credential Manager and Firebase Auth
     * @return Result containing success or failure
     */
    suspend fun signIn(): Result<Unit>

    /**
     * Sign out from Firebase Auth
     * @return Result containing success or failure
     */
    suspend fun signOut(): Result<Unit>
}
