/*
 * Serves user records from a DAO, with one class implementing the three user repository
 * interfaces. Reads and count queries pass straight through to the DAO and return its results.
 * saveUser, deleteUser and clearAllData catch IllegalStateException and SecurityException, log
 * them and return normally. setActive and updateCurrentUser build on a prior lookup and on
 * saveUser respectively.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.data.dao.UserDao
import com.ixtetra.core.model.User
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UserRepositoryImpl
    @Inject
    constructor(
        private val userDao: UserDao,
        private val logger: Logger,
    ) : UserQueryRepository,
        UserMutationRepository,
        UserManagementRepository {
        override fun getAllUsers(): Flow<List<User>> = userDao.getAllUsers()

        override suspend fun getUserById(userId: String): User? = userDao.getUserById(userId)

        override suspend fun getUserByEmail(email: String): User? = userDao.getUserByEmail(email)

        override suspend fun saveUser(user: User) {
            // Only IllegalStateException and SecurityException are caught here, and both are
            // logged without being rethrown. Any other exception from insertUser reaches the
            // caller.
            try {
                userDao.insertUser(user)
                logger.d("UserRepositoryImpl", "saveUser: User saved with id ${user.id}")
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("UserRepositoryImpl", "saveUser: Error saving user with id ${user.id}", e)
            }
        }

        override suspend fun updateLastActive(
            userId: String,
            timestamp: Long,
        ) {
            userDao.updateLastActive(userId, timestamp)
        }

        override suspend fun setActive(
            userId: String,
            isActive: Boolean,
        ) {
            // Read, then write: for an unknown userId the lookup gives null and nothing is
            // written. Otherwise the stored user is copied with only isActive changed and inserted
            // again, as two separate DAO calls.
            userDao.getUserById(userId)?.let { userDao.insertUser(it.copy(isActive = isActive)) }
        }

        override suspend fun deleteUser(userId: String) {
            try {
                userDao.deleteUser(userId)
                logger.d("UserRepositoryImpl", "deleteUser: User deleted with id $userId")
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("UserRepositoryImpl", "deleteUser: Error deleting user with id $userId", e)
            }
        }

        override suspend fun getUserCount(): Int = userDao.getUserCount()

        override suspend fun updateCurrentUser(
            id: String,
            email: String,
            displayName: String?,
            photoUrl: String?,
        ) {
            // Any User fields other than these five take their constructor defaults. lastActiveAt
            // is stamped with the current wall-clock time in milliseconds.
            val user =
                User(
                    id = id,
                    email = email,
                    displayName = displayName,
                    photoUrl = photoUrl,
                    lastActiveAt = System.currentTimeMillis(),
                )
            // Routing through saveUser gives this write the same catch-and-log handling.
            saveUser(user)
        }

        override suspend fun clearAllData() {
            try {
                // Failures here get the same catch-and-log handling as saveUser, so the caller
                // sees no exception for these two types.
                userDao.clearAllTables()
                logger.d("UserRepositoryImpl", "clearAllData: All tables cleared")
            } catch (e: IllegalStateException) {
                logger.e("Component", "Firebase not initialized", e)
            } catch (e: SecurityException) {
                logger.e("Component", "Security error", e)
                logger.e("UserRepositoryImpl", "clearAllData: Error clearing all tables", e)
            }
        }
    }
