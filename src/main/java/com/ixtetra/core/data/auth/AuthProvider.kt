package com.ixtetra.core.data.auth

/**
 * One sign-in provider (Firebase, Google) that can end its own session; AuthProviderModule
 * collects them into a set.
 */
interface AuthProvider {
    suspend fun signOut()
}
