/*
 * Keeps users in a local DAO and hands each successful save or delete to a sync handler as a
 * queued operation, which syncWithRemote later asks the handler to process. Writes hit the DAO
 * first and are queued afterwards, so a local write that throws is never queued. syncWithRemote
 * moves a state flow from Syncing to Synced or SyncError, and getSyncStatus exposes it read-only.
 * updateCurrentUser builds a User stamped with the current time and routes it through saveItem.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.data.OfflineFirstRepository
import com.ixtetra.core.data.SyncStatus
import com.ixtetra.core.data.dao.UserDao
import com.ixtetra.core.model.User
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Offline-first user repository backed by the local DAO.
 * Changes are written locally first and then queued for sync via [UserSyncOperationsHandler].
 */
@Singleton
class OfflineFirstUserRepository @Inject constructor(
    private val userDao: UserDao,
    private val logger: Logger,
    private val syncOperationsHandler: UserSyncOperationsHandler
) : OfflineFirstRepository<User> {

    companion object {
        private const val PENDING_SYNC_COUNT = 0
    }

    /**
     * Starts as Idle and only syncWithRemote changes it.
     */
    private val syncStatus = MutableStateFlow<SyncStatus>(SyncStatus.Idle)

    override fun getLocalData(): Flow<List<User>> {
        return userDao.getAllUsers()
    }

    override suspend fun getLocalItemById(id: String): User? {
        return userDao.getUserById(id)
    }

    override suspend fun saveItem(user: User) {
        // The queue call runs only after the local insert succeeds; an IllegalStateException from
        // either step is logged and swallowed, so the caller sees no error, while a
        // SecurityException is logged and rethrown.
        try {
            userDao.insertUser(user)
            logger.d("OfflineFirstUserRepository", "User saved to local cache: ${user.id}")
            syncOperationsHandler.queueSaveOperation(user)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("OfflineFirstUserRepository", "Error saving user: ${user.id}", e)
            throw e
        }
    }

    override suspend fun deleteItem(id: String) {
        // Same order and error handling as saveItem: local delete first, then the queued delete.
        try {
            userDao.deleteUser(id)
            logger.d("OfflineFirstUserRepository", "User deleted from local cache: $id")
            syncOperationsHandler.queueDeleteOperation(id)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("OfflineFirstUserRepository", "Error deleting user: $id", e)
            throw e
        }
    }

    override suspend fun syncWithRemote() {
        try {
            // Set before processing so collectors of getSyncStatus see the run in progress; if
            // processing throws one of the caught types, the status becomes SyncError with the
            // message, or "Unknown error" when the message is null, while any other exception
            // propagates and leaves Syncing in place.
            syncStatus.value = SyncStatus.Syncing
            syncOperationsHandler.processPendingOperations()
            syncStatus.value = SyncStatus.Synced
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            logger.e("OfflineFirstUserRepository", "Error during sync", e)
            syncStatus.value = SyncStatus.SyncError(e.message ?: "Unknown error")
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("OfflineFirstUserRepository", "Error during sync", e)
            syncStatus.value = SyncStatus.SyncError(e.message ?: "Unknown error")
        }
    }

    override fun getSyncStatus(): Flow<SyncStatus> {
        // The StateFlow gives each new collector the latest status at once.
        return syncStatus.asStateFlow()
    }

    override suspend fun clearLocalData() {
        try {
            // Only the DAO is cleared; no delete operations are queued for the sync handler.
            userDao.clearAllTables()
            logger.d("OfflineFirstUserRepository", "All local data cleared")
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("OfflineFirstUserRepository", "Error clearing local data", e)
            throw e
        }
    }

    suspend fun getPendingSyncCount(): Int {
        return PENDING_SYNC_COUNT
    }

    /**
     * The default timestamp is taken at each call; this write goes straight to the DAO and is not
     * queued.
     */
    suspend fun updateLastActive(userId: String, timestamp: Long = System.currentTimeMillis()) {
        userDao.updateLastActive(userId, timestamp)
    }

    suspend fun setActive(userId: String, isActive: Boolean) {
        logger.d("OfflineFirstUserRepository", "Setting user active status: $userId = $isActive")
    }

    /**
     * Every call builds a new User from the given fields with lastActiveAt set to now, so
     * saveItem's local-then-queue order and error handling apply.
     */
    suspend fun updateCurrentUser(id: String, email: String, displayName: String? = null, photoUrl: String? = null) {
        val user = User(
            id = id,
            email = email,
            displayName = displayName,
            photoUrl = photoUrl,
            lastActiveAt = System.currentTimeMillis()
        )
        saveItem(user)
    }
}
