package com.ixtetra.core.di

import com.ixtetra.core.data.IxtetraDatabase
import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.data.dao.SyncQueueCleanupDao
import com.ixtetra.core.data.dao.SyncQueueDao
import com.ixtetra.core.data.dao.SyncQueueMutationDao
import com.ixtetra.core.data.dao.SyncQueueQueryDao

import dagger.Module
import dagger.Provides

/**
 * Hilt module providing database Data Access Object (DAO) implementations.
 * Provides access to Room database DAOs for data persistence operations.
 */
@Module
internal object DatabaseModule {
    /**
     * Provides the composite Sync Queue DAO
     */
    @Provides
    fun provideSyncQueueDao(database: IxtetraDatabase): SyncQueueDao = database.syncQueueDao()

    /**
     * Provides the query-focused Sync Queue DAO for read operations.
     */
    @Provides
    fun provideSyncQueueQueryDao(database: IxtetraDatabase): SyncQueueQueryDao = database.syncQueueDao()

    /**
     * Provides the mutation-focused Sync Queue DAO for write operations.
     */
    @Provides
    fun provideSyncQueueMutationDao(database: IxtetraDatabase): SyncQueueMutationDao = database.syncQueueDao()

    /**
     * Provides the cleanup-focused Sync Queue DAO for maintenance operations.
     */
    @Provides
    fun provideSyncQueueCleanupDao(database: IxtetraDatabase): SyncQueueCleanupDao = database.syncQueueDao()

    /**
     * Provides the Analytics Event DAO
     * @param database The [IxtetraDatabase] instance
     * @return AnalyticsEventDao for analytics data access
     */
    @Provides
    fun provideAnalyticsEventDao(database: IxtetraDatabase): AnalyticsEventDao = database.analyticsEventDao()
}
