/*
 * Declares suspend writes to User records: saving a whole User, and deleting, setting active state
 * or setting the last-active timestamp by id.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.User

interface UserMutationRepository {
    suspend fun saveUser(user: User)
    suspend fun deleteUser(userId: String)
    suspend fun setActive(userId: String, isActive: Boolean)
    suspend fun updateLastActive(userId: String, timestamp: Long)
}
