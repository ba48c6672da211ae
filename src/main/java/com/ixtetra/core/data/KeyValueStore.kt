/*
 * Declares suspending typed reads and writes of string, long and boolean values under string keys,
 * a single remove, and non-suspending flows that follow one key's value; every read is nullable.
 */
package com.ixtetra.core.data

import kotlinx.coroutines.flow.Flow

/**
 * Key-value persistence contract; DataStoreKeyValueStore keeps the values in DataStore.
 */
interface KeyValueStore {
    suspend fun getString(key: String): String?
    suspend fun putString(key: String, value: String)
    suspend fun remove(key: String)
    suspend fun getLong(key: String): Long?
    suspend fun putLong(key: String, value: Long)
    suspend fun getBoolean(key: String): Boolean?
    suspend fun putBoolean(key: String, value: Boolean)
    fun observeString(key: String): Flow<String?>
    fun observeLong(key: String): Flow<Long?>
    fun observeBoolean(key: String): Flow<Boolean?>
}
