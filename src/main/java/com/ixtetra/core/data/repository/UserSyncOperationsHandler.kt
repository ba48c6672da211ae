/*
 * Queues local user changes as SyncQueue rows and later pushes them to the Firestore "users"
 * collection. The save and delete calls only insert queue entries. processPendingOperations reads
 * one snapshot of the pending entries, dispatches each by its operation string and, on success,
 * marks it processed. Create and update read the current local user row again instead of using the
 * serialized entityData, then merge the map from buildUserDocument; delete only merges an inactive
 * flag. Any of the five exception types caught per entry goes to handleOperationError, which
 * either raises the retry count or marks the entry failed.
 */
package com.ixtetra.core.data.repository

import android.database.sqlite.SQLiteException
import com.ixtetra.core.data.dao.SyncQueueDao
import com.ixtetra.core.data.dao.UserDao
import com.ixtetra.core.model.SyncQueue
import com.ixtetra.core.model.User
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

@Singleton
class UserSyncOperationsHandler @Inject constructor(
    private val userDao: UserDao,
    private val syncQueueDao: SyncQueueDao,
    private val firestore: FirebaseFirestore,
    private val logger: Logger,
    private val gson: Gson,
) {
    /**
     * The operation is UPDATE when userDao already holds a row with this id and CREATE otherwise.
     * The user is serialized to JSON as entityData, but the processing path below reads the row
     * again by id.
     */
    suspend fun queueSaveOperation(user: User) {
        val existingUser = userDao.getUserById(user.id)
        val operation =
            when {
                existingUser != null -> "UPDATE"
                else -> "CREATE"
            }

        val syncOperation =
            SyncQueue(
                entityType = "User",
                operation = operation,
                entityId = user.id,
                entityData = gson.toJson(user),
                userId = user.id,
            )
        syncQueueDao.insertSyncOperation(syncOperation)
        logger.d("UserSyncOperationsHandler", "Sync operation queued for user: ${user.id}")
    }

    /**
     * Delete entries carry no entity data, and the same id fills both entityId and userId.
     */
    suspend fun queueDeleteOperation(userId: String) {
        val syncOperation =
            SyncQueue(
                entityType = "User",
                operation = "DELETE",
                entityId = userId,
                entityData = null,
                userId = userId,
            )
        syncQueueDao.insertSyncOperation(syncOperation)
        logger.d("UserSyncOperationsHandler", "Delete sync operation queued for user: $userId")
    }

    suspend fun processPendingOperations() {
        // One pass over the entries pending now: the Room flow never completes, so collecting it
        // would keep the sync running forever.
        syncQueueDao
            .getAllPendingOperations()
            .first()
            .let { operations ->
                logger.d(
                    "UserSyncOperationsHandler",
                    "Processing ${operations.size} pending user operations",
                )
                // Each entry is handled on its own, so one that throws a caught type does not stop
                // the rest of the pass. An exception of any other type escapes the loop and ends
                // the pass.
                operations.forEach { operation ->
                    try {
                        processOperation(operation)
                    } catch (e: IllegalStateException) {
                        logger.e(
                            "UserSyncOperationsHandler",
                            "Illegal state processing operation: ${operation.id}",
                            e,
                        )
                        handleOperationError(operation, e)
                    } catch (e: SecurityException) {
                        logger.e(
                            "UserSyncOperationsHandler",
                            "Security error processing operation: ${operation.id}",
                            e,
                        )
                        handleOperationError(operation, e)
                    } catch (e: IllegalArgumentException) {
                        logger.e(
                            "UserSyncOperationsHandler",
                            "Invalid argument processing operation: ${operation.id}",
                            e,
                        )
                        handleOperationError(operation, e)
                    } catch (e: SQLiteException) {
                        logger.e(
                            "UserSyncOperationsHandler",
                            "Database error processing operation: ${operation.id}",
                            e,
                        )
                        handleOperationError(operation, e)
                    } catch (e: FirebaseException) {
                        logger.e(
                            "UserSyncOperationsHandler",
                            "Firebase error processing operation: ${operation.id}",
                            e,
                        )
                        handleOperationError(operation, e)
                    }
                }
            }
    }

    private suspend fun processOperation(operation: SyncQueue) {
        // A string other than CREATE, UPDATE or DELETE matches no branch, so nothing is called on
        // the queue for that entry.
        when (operation.operation) {
            "CREATE" -> processCreateOperation(operation)
            "UPDATE" -> processUpdateOperation(operation)
            "DELETE" -> processDeleteOperation(operation)
        }
    }

    private suspend fun processCreateOperation(operation: SyncQueue) =
        handleSyncOperationError(operation, "CREATE") {
            // The labeled return leaves only the lambda. If the user row is gone locally, nothing
            // is written and the queue entry is marked processed.
            val user = userDao.getUserById(operation.entityId) ?: return@handleSyncOperationError syncQueueDao.markAsProcessed(operation.id)

            // The CREATE and UPDATE paths write the same map with the same merge call and differ
            // only in their log text.
            val userDoc = buildUserDocument(user)

            // Merge leaves remote fields that are not in the map, such as isActive, untouched.
            firestore
                .collection("users")
                .document(user.id)
                .set(userDoc, SetOptions.merge())
                .await()
            logger.d("UserSyncOperationsHandler", "Synced CREATE operation for user: ${operation.entityId}")

            // This runs only after the write's await returns. If the write throws, the entry is
            // not marked and goes through the retry handling instead.
            syncQueueDao.markAsProcessed(operation.id)
        }

    private suspend fun processUpdateOperation(operation: SyncQueue) =
        handleSyncOperationError(operation, "UPDATE") {
            val user = userDao.getUserById(operation.entityId) ?: return@handleSyncOperationError syncQueueDao.markAsProcessed(operation.id)

            // This uses the row as it is at processing time, so several queued saves for one user
            // each push the latest local state.
            val updates = buildUserDocument(user)

            firestore
                .collection("users")
                .document(user.id)
                .set(updates, SetOptions.merge())
                .await()
            logger.d("UserSyncOperationsHandler", "Synced UPDATE operation for user: ${operation.entityId}")

            syncQueueDao.markAsProcessed(operation.id)
        }

    // Soft delete: the remote document is kept and only marked inactive.
    private suspend fun processDeleteOperation(operation: SyncQueue) =
        handleSyncOperationError(operation, "DELETE") {
            // The server timestamp is filled in by Firestore at write time, not from the device
            // clock.
            val updates =
                mapOf(
                    "isActive" to false,
                    "lastUpdated" to FieldValue.serverTimestamp(),
                )
            firestore
                .collection("users")
                .document(operation.entityId)
                .set(updates, SetOptions.merge())
                .await()
            logger.d(
                "UserSyncOperationsHandler",
                "Synced DELETE operation (marked inactive) for user: ${operation.entityId}",
            )

            syncQueueDao.markAsProcessed(operation.id)
        }

    private fun buildUserDocument(user: User): Map<String, Any> =
        mapOf(
            "displayName" to (
                user.displayName ?:
                    user.email
                        ?.split("@")
                        ?.first() ?: "User"
            ),
            "email" to (user.email ?: ""),
            "photoUrl" to (user.photoUrl ?: ""),
            "lastUpdated" to FieldValue.serverTimestamp(),
        )

    private suspend fun handleOperationError(
        operation: SyncQueue,
        e: Exception,
    ) {
        logger.e("UserSyncOperationsHandler", "Error syncing operation: ${operation.id}", e)
        // With maxRetries 3, an entry with retryCount 0, 1 or 2 is incremented and stays for a
        // later pass, while one at 3 is marked failed with the exception message.
        if (operation.retryCount < operation.maxRetries) {
            syncQueueDao.incrementRetryCount(operation.id)
        } else {
            syncQueueDao.markAsFailed(operation.id, e.message ?: "Unknown error")
        }
    }

    /**
     * IllegalStateException and SecurityException thrown inside the block are logged here and
     * rethrown. They reach the catch blocks in processPendingOperations, which bump the retry
     * count or mark the entry failed.
     */
    private inline fun <T> handleSyncOperationError(
        operation: SyncQueue,
        operationType: String,
        block: () -> T,
    ): T? {
        try {
            // Exceptions other than the two caught here, such as FirebaseException, pass through
            // unlogged and reach the catch blocks in processPendingOperations directly. Because
            // every catch rethrows, the nullable return type is only ever filled with the block's
            // own result.
            return block()
        } catch (e: IllegalStateException) {
            // Every IllegalStateException gets this same message, whatever its cause, and it is
            // logged again in processPendingOperations and in handleOperationError.
            logger.e("Component", "Firebase not initialized", e)
            logger.e("UserSyncOperationsHandler", "Failed to sync $operationType operation", e)
            throw e
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("UserSyncOperationsHandler", "Failed to sync $operationType operation", e)
            throw e
        }
    }
}
