/*
 * Declares updateCurrentUser, whose displayName and photoUrl default to null, and clearAllData.
 */
package com.ixtetra.domain.repository

interface UserManagementRepository {
    suspend fun updateCurrentUser(id: String, email: String, displayName: String? = null, photoUrl: String? = null)
    suspend fun clearAllData()
}
