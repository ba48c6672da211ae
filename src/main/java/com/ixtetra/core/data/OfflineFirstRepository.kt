package com.ixtetra.core.data

import kotlinx.coroutines.flow.Flow

/**
 * Repository that reads and writes locally first and syncs with the remote side afterwards.
 */
interface OfflineFirstRepository<T> {
    fun getLocalData(): Flow<List<T>>
    suspend fun getLocalItemById(id: String): T?
    suspend fun saveItem(item: T)
    suspend fun deleteItem(id: String)
    suspend fun syncWithRemote()
    fun getSyncStatus(): Flow<SyncStatus>
    suspend fun clearLocalData()
}
