package com.ixtetra.core.data.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixtetra.core.model.SyncQueue

/**
 * Write side of the sync queue: queueing an entry and recording its outcome.
 */
interface SyncQueueMutationDao {
    /** Returns the row id SQLite assigned to the new entry. */
    @Insert
    suspend fun insertSyncOperation(syncQueue: SyncQueue): Long

    @Update
    suspend fun updateSyncOperation(syncQueue: SyncQueue)

    @Query("UPDATE sync_queue SET isProcessed = 1 WHERE id = :id")
    suspend fun markAsProcessed(id: Long)

    @Query("UPDATE sync_queue SET isProcessed = 1, errorMessage = :errorMessage WHERE id = :id")
    suspend fun markAsFailed(id: Long, errorMessage: String)

    @Query("UPDATE sync_queue SET retryCount = retryCount + 1 WHERE id = :id")
    suspend fun incrementRetryCount(id: Long)
}
