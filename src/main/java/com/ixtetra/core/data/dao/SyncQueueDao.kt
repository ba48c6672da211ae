package com.ixtetra.core.data.dao

import androidx.room.Dao

/**
 * The whole sync-queue DAO; the query, mutation and cleanup views are its narrower faces.
 */
@Dao
interface SyncQueueDao : SyncQueueQueryDao, SyncQueueMutationDao, SyncQueueCleanupDao
