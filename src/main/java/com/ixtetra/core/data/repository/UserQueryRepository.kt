/*
 * Declares read access to users: a flow of all users, single lookups by id or email, and a count.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.model.User
import kotlinx.coroutines.flow.Flow

interface UserQueryRepository {
    fun getAllUsers(): Flow<List<User>>
    suspend fun getUserById(userId: String): User?
    suspend fun getUserByEmail(email: String): User?
    suspend fun getUserCount(): Int
}
