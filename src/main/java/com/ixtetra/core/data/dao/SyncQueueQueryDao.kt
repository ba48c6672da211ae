/*
 * Declares Room read queries on sync_queue. Every query except the lookup by id keeps only rows
 * whose isProcessed is 0. The three list queries return Flows of the matching rows. The lookup and
 * the two counts are one-shot suspend calls.
 */
package com.ixtetra.core.data.dao

import androidx.room.Query
import com.ixtetra.core.model.SyncQueue
import kotlinx.coroutines.flow.Flow

/**
 * Read side of the sync queue: pending entries oldest first, and their counts.
 */
interface SyncQueueQueryDao {
    /**
     * Sorting by queuedAt ascending puts the oldest entry first; SQLite does not define the
     * relative order of entries with equal queuedAt.
     */
    @Query("SELECT * FROM sync_queue WHERE isProcessed = 0 ORDER BY queuedAt ASC")
    fun getAllPendingOperations(): Flow<List<SyncQueue>>

    @Query("SELECT * FROM sync_queue WHERE entityType = :entityType AND isProcessed = 0 ORDER BY queuedAt ASC")
    fun getPendingOperationsByType(entityType: String): Flow<List<SyncQueue>>

    @Query("SELECT * FROM sync_queue WHERE userId = :userId AND isProcessed = 0 ORDER BY queuedAt ASC")
    fun getPendingOperationsByUser(userId: String): Flow<List<SyncQueue>>

    /**
     * Unlike the other queries, this returns the row whether or not it is processed, and null if
     * no row has this id.
     */
    @Query("SELECT * FROM sync_queue WHERE id = :id")
    suspend fun getSyncOperationById(id: Long): SyncQueue?

    @Query("SELECT COUNT(*) FROM sync_queue WHERE isProcessed = 0")
    suspend fun getPendingOperationCount(): Int

    @Query("SELECT COUNT(*) FROM sync_queue WHERE entityType = :entityType AND isProcessed = 0")
    suspend fun getPendingOperationCountByType(entityType: String): Int
}
