package com.ixtetra.core.data.auth

import android.content.Context
import com.ixtetra.core.model.AuthUser

/**
 * Sign-in operations and the signed-in user; AuthServiceImpl implements it with Firebase Auth.
 */
interface AuthClient {
    /** The signed-in user, or null when nobody is signed in. */
    fun currentUser(): AuthUser?
    suspend fun signInWithEmail(email: String, password: String): Result<AuthUser>
    suspend fun signUpWithEmail(email: String, password: String): Result<AuthUser>
    suspend fun signInWithGoogle(idToken: String): Result<AuthUser>
    suspend fun signInWithCredentialManager(context: Context): Result<AuthUser>
    /** Signs out of every provider; a failure comes back as Result.failure. */
    suspend fun signOutAllWithResult(): Result<Unit>
}
