/*
 * Declares operations that clear all user data and replace the current user's profile fields.
 */
package com.ixtetra.core.data.repository

interface UserManagementRepository {
    suspend fun clearAllData()
    suspend fun updateCurrentUser(
        id: String,
        email: String,
        displayName: String? = null,
        photoUrl: String? = null
    )
}
