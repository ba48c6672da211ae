/*
 * Adapts a Jetpack DataStore of Preferences to KeyValueStore, building a typed preferences key
 * from the plain string key on every call. One-shot getters suspend until they have read the first
 * snapshot of the store's data. Each setter and remove runs its own edit transaction. Observe
 * methods map every emitted snapshot to the key's current value.
 */
package com.ixtetra.core.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class DataStoreKeyValueStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : KeyValueStore {

    /**
     * Returns null when the key has no stored value.
     */
    override suspend fun getString(key: String): String? =
        dataStore.data.first()[stringPreferencesKey(key)]

    override suspend fun putString(key: String, value: String) {
        // edit suspends until the write completes, so a later getString sees the new value.
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    override suspend fun remove(key: String) {
        // Removing an absent key leaves the preferences unchanged.
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }

    override suspend fun getLong(key: String): Long? =
        dataStore.data.first()[longPreferencesKey(key)]

    override suspend fun putLong(key: String, value: Long) {
        dataStore.edit { it[longPreferencesKey(key)] = value }
    }

    override suspend fun getBoolean(key: String): Boolean? =
        dataStore.data.first()[booleanPreferencesKey(key)]

    override suspend fun putBoolean(key: String, value: Boolean) {
        dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }

    /**
     * The flow emits whenever any key in the store changes, so the same value can be emitted more
     * than once in a row.
     */
    override fun observeString(key: String): Flow<String?> =
        dataStore.data.map { it[stringPreferencesKey(key)] }

    override fun observeLong(key: String): Flow<Long?> =
        dataStore.data.map { it[longPreferencesKey(key)] }

    override fun observeBoolean(key: String): Flow<Boolean?> =
        dataStore.data.map { it[booleanPreferencesKey(key)] }
}
