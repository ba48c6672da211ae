/*
 * Declares nullable User lookups by id or email, a Flow of all users, and a suspend user count.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.User
import kotlinx.coroutines.flow.Flow

interface UserQueryRepository {
    suspend fun getUserById(userId: String): User?
    suspend fun getUserByEmail(email: String): User?
    fun getAllUsers(): Flow<List<User>>
    suspend fun getUserCount(): Int
}
