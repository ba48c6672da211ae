/*
 * Delete-only queries on sync_queue with no @Dao of their own; they take effect through
 * SyncQueueDao, which inherits them.
 */
package com.ixtetra.core.data.dao

import androidx.room.Query

/**
 * Maintenance of the sync queue: removing processed or obsolete entries.
 */
interface SyncQueueCleanupDao {
    /**
     * Strictly older: an entry queued exactly at timestamp is kept.
     */
    @Query("DELETE FROM sync_queue WHERE isProcessed = 1 AND queuedAt < :timestamp")
    suspend fun deleteOldProcessedOperations(timestamp: Long)

    @Query("DELETE FROM sync_queue WHERE entityType = :entityType AND entityId = :entityId")
    suspend fun deleteOperationsForEntity(entityType: String, entityId: String)

    @Query("DELETE FROM sync_queue")
    suspend fun clearAllOperations()
}
