package com.ixtetra.app.auth

import android.app.Activity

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
     * @param activity The activity the account picker is shown over
     * @return Result containing success or failure
     */
    suspend fun signIn(activity: Activity): Result<Unit>

    /**
     * Sign out from Firebase Auth
     * @return Result containing success or failure
     */
    suspend fun signOut(): Result<Unit>
}
