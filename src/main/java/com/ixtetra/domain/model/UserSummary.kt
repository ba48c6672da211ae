/*
 * Slim user record for display, with a fallback label.
 */
package com.ixtetra.domain.model

data class UserSummary(
    val id: String,
    val displayName: String?,
    val photoUrl: String?,
    val email: String?
) {
    /**
     * Picks displayName, else email, else "User " plus id, e.g. "User 42".
     */
    val displayText: String
        get() = displayName ?: email ?: "User $id"
}
