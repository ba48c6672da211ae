package com.ixtetra.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixtetra.core.model.User
import kotlinx.coroutines.flow.Flow

/**
 * Locally cached users.
 */
@Dao
interface UserDao {
    @Query("SELECT * FROM users")
    fun getAllUsers(): Flow<List<User>>

    @Query("SELECT * FROM users WHERE id = :id")
    suspend fun getUserById(id: String): User?

    @Query("SELECT * FROM users WHERE email = :email LIMIT 1")
    suspend fun getUserByEmail(email: String): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    @Query("DELETE FROM users WHERE id = :id")
    suspend fun deleteUser(id: String)

    @Query("UPDATE users SET lastActiveAt = :timestamp WHERE id = :id")
    suspend fun updateLastActive(id: String, timestamp: Long)

    @Query("SELECT COUNT(*) FROM users")
    suspend fun getUserCount(): Int

    /**
     * Empties every table of the local database in one transaction (sign-out clears all local
     * data, not only the cached users).
     */
    suspend fun clearAllTables()
}
