/*
 * Holds a user's account data; email, name and photo may be null.
 */
package com.ixtetra.domain.model

data class User(
    val id: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: String?,
    val createdAt: Long,
    val lastActiveAt: Long,
    val isActive: Boolean = true
)
