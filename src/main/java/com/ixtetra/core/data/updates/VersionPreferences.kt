package com.ixtetra.core.data.updates

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Codes are stored as decimal strings because Preferences offers a string set but no int set;
 * readers drop entries that don't parse.
 */
internal val DISMISSED_VERSIONS_KEY: Preferences.Key<Set<String>> =
    stringSetPreferencesKey("updates_dismissed_versions")

/**
 * Persists which release builds the user has dismissed an update prompt for.
 *
 * A dismissed version remains dismissed across restarts.
 */
@Singleton
class VersionPreferences @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    /** The set of version codes the user has dismissed. */
    val dismissedVersions: Flow<Set<Int>>
        get() = dataStore.data
            .map { preferences ->
                preferences[DISMISSED_VERSIONS_KEY]
                    ?.mapNotNull { it.toIntOrNull() }
                    ?.toSet()
                    ?: emptySet()
            }

    /** Records that the user dismissed the update prompt for [versionCode]. */
    suspend fun dismissVersion(versionCode: Int) {
        // Zero and negative codes are never recorded.
        if (versionCode <= 0) return
        // edit is an atomic read-modify-write, so concurrent dismissals don't overwrite each
        // other.
        dataStore.edit { preferences ->
            val existing = preferences[DISMISSED_VERSIONS_KEY]
                ?.toMutableSet()
                ?: mutableSetOf()
            // Dismissing the same code twice leaves one entry.
            existing.add(versionCode.toString())
            preferences[DISMISSED_VERSIONS_KEY] = existing
        }
    }

    /** Clears all dismissal state. */
    suspend fun clearDismissedVersions() {
        // Removing the key makes dismissedVersions emit an empty set.
        dataStore.edit { preferences ->
            preferences.remove(DISMISSED_VERSIONS_KEY)
        }
    }
}
