/*
 * Declares the user write operations: save, delete, last-active timestamp update and active flag
 * change.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.model.User

interface UserMutationRepository {
    suspend fun saveUser(user: User)
    suspend fun deleteUser(userId: String)
    suspend fun updateLastActive(userId: String, timestamp: Long = System.currentTimeMillis())
    suspend fun setActive(userId: String, isActive: Boolean)
}
