/*
 * Gives the domain layer one entry point to user data by splitting calls across three
 * repositories. Reads and counts go to the query repository; saves, last-active updates and
 * deletes go to the mutation repository; current-user profile updates go to the management
 * repository. Every method delegates directly, with no checks of its own.
 */
package com.ixtetra.core.domain.usecase

import com.ixtetra.core.data.repository.UserManagementRepository
import com.ixtetra.core.data.repository.UserMutationRepository
import com.ixtetra.core.data.repository.UserQueryRepository
import com.ixtetra.core.model.User
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UserUseCases @Inject constructor(
    private val queryRepository: UserQueryRepository,
    private val mutationRepository: UserMutationRepository,
    private val managementRepository: UserManagementRepository
) {
    fun getAllUsers(): Flow<List<User>> = queryRepository.getAllUsers()

    suspend fun getUserById(userId: String): User? = queryRepository.getUserById(userId)

    suspend fun getUserByEmail(email: String): User? = queryRepository.getUserByEmail(email)

    suspend fun saveUser(user: User) {
        mutationRepository.saveUser(user)
    }

    suspend fun updateCurrentUser(id: String, email: String, displayName: String? = null, photoUrl: String? = null) {
        managementRepository.updateCurrentUser(id, email, displayName, photoUrl)
    }

    /**
     * The default timestamp is read from System.currentTimeMillis() at each call, in epoch
     * milliseconds. Pass a value to record a different time.
     */
    suspend fun updateLastActive(userId: String, timestamp: Long = System.currentTimeMillis()) {
        mutationRepository.updateLastActive(userId, timestamp)
    }

    suspend fun deleteUser(userId: String) {
        mutationRepository.deleteUser(userId)
    }

    suspend fun getUserCount(): Int = queryRepository.getUserCount()
}
