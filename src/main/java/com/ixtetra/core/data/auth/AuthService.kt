package com.ixtetra.core.data.auth

/**
 * Session operations; signOutAll throws when a provider fails to sign out.
 */
interface AuthService {
    suspend fun signOutAll()
}
