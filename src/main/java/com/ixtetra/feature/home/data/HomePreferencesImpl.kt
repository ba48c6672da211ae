/*
 * Stores four boolean flags for the home feature in one Preferences DataStore and exposes each as
 * a Flow. Each flow reads one key from the shared store snapshot, and each setter overwrites only
 * that key, so a write shows up in every collector of the matching flow.
 */
package com.ixtetra.feature.home.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name, because DataStore does not
 * allow two active instances on the same file.
 */
private val Context.homeDataStore by preferencesDataStore(name = "home_preferences")

@Singleton
class HomePreferencesImpl @Inject constructor(
    private val context: Context,
) : HomePreferences {

    // A missing key maps to false, so this emits false until the flag is first written. Any change
    // to the store re-emits, even if this key did not change.
    override val locationBannerDismissed: Flow<Boolean> =
        context.homeDataStore.data.map { it[LOCATION_BANNER_DISMISSED] ?: false }

    override val notificationPermissionPromptDismissed: Flow<Boolean> =
        context.homeDataStore.data.map { it[NOTIFICATION_PERMISSION_PROMPT_DISMISSED] ?: false }

    override val hasRequestedLocationPermission: Flow<Boolean> =
        context.homeDataStore.data.map { it[HAS_REQUESTED_LOCATION_PERMISSION] ?: false }

    override val backgroundPermissionFlowInProgress: Flow<Boolean> =
        context.homeDataStore.data.map { it[BACKGROUND_PERMISSION_FLOW_IN_PROGRESS] ?: false }

    override suspend fun setLocationBannerDismissed(dismissed: Boolean) {
        // The edit is atomic and suspends until the new value is written to disk.
        context.homeDataStore.edit { it[LOCATION_BANNER_DISMISSED] = dismissed }
    }

    override suspend fun setNotificationPermissionPromptDismissed(dismissed: Boolean) {
        context.homeDataStore.edit { it[NOTIFICATION_PERMISSION_PROMPT_DISMISSED] = dismissed }
    }

    override suspend fun setHasRequestedLocationPermission(hasRequested: Boolean) {
        context.homeDataStore.edit { it[HAS_REQUESTED_LOCATION_PERMISSION] = hasRequested }
    }

    override suspend fun setBackgroundPermissionFlowInProgress(inProgress: Boolean) {
        context.homeDataStore.edit { it[BACKGROUND_PERMISSION_FLOW_IN_PROGRESS] = inProgress }
    }

    // These strings are the stored key names, so renaming one makes the existing saved value read
    // back as false.
    private companion object {
        val LOCATION_BANNER_DISMISSED =
            booleanPreferencesKey("location_banner_dismissed")

        val NOTIFICATION_PERMISSION_PROMPT_DISMISSED =
            booleanPreferencesKey("notification_permission_prompt_dismissed")

        /** Persists across process death. */
        val HAS_REQUESTED_LOCATION_PERMISSION =
            booleanPreferencesKey("has_requested_location_permission")

        /** Persists across process death during background-location flow. */
        val BACKGROUND_PERMISSION_FLOW_IN_PROGRESS =
            booleanPreferencesKey("background_permission_flow_in_progress")
    }
}
