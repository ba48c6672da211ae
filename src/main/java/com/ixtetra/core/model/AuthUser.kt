package com.ixtetra.core.model

/**
 * Lightweight representation of an authenticated user.
 */
data class AuthUser(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: String? = null
)
