package com.ixtetra.core.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Preferences-backed store for the banner dismissal time and the analytics flag.
 *
 * Exposes:
 *   [showBanner]       Flow<Boolean> — true when the banner should show
 *   [dismissBannerFor24Hours]  — hides the banner for the next 24 hours
 *   [clearBannerDismissal]     — resets the dismissal time to 0L
 *
 * The banner is shown when System.currentTimeMillis() >= next_prompt_utc,
 * which always holds while next_prompt_utc is 0L (never dismissed or cleared).
 */
@Singleton
class IxtetraDataStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    companion object {
        object PrefKeys {
            /**
             * These strings are the stored key names; renaming one loses values already saved
             * under it.
             */
            val nextPromptUtc    = longPreferencesKey("next_prompt_utc")
            val analyticsEnabled = booleanPreferencesKey("analytics_enabled")
        }
    }

    /** Raw next_prompt_utc value; 0L = never dismissed. */
    val nextPromptUtc: Flow<Long> = dataStore.data.map { prefs ->
        prefs[PrefKeys.nextPromptUtc] ?: 0L
    }

    /** True when the banner should be displayed. */
    val showBanner: Flow<Boolean> = dataStore.data.map { prefs ->
        val nextPrompt = prefs[PrefKeys.nextPromptUtc] ?: 0L
        // The clock is read only when the preferences emit, so this does not turn true by itself
        // once the 24 hours pass; it updates on a new collection or any edit.
        System.currentTimeMillis() >= nextPrompt
    }

    /** Analytics opt-in flag. Defaults to false. */
    val analyticsEnabled: Flow<Boolean> = dataStore.data.map { prefs ->
        prefs[PrefKeys.analyticsEnabled] ?: false
    }

    /** Dismiss the banner and suppress it for the next 24 hours. */
    suspend fun dismissBannerFor24Hours() {
        // 24L keeps the product in Long, giving 86,400,000 ms; a dismissal at time 1,000 stores
        // 86,401,000.
        dataStore.edit { prefs ->
            prefs[PrefKeys.nextPromptUtc] = System.currentTimeMillis() + 24L * 60 * 60 * 1000
        }
    }

    /** Clear the 24-hour dismissal. */
    suspend fun clearBannerDismissal() {
        // Any current time is >= 0L, so the banner shows again on the next emission.
        dataStore.edit { prefs ->
            prefs[PrefKeys.nextPromptUtc] = 0L
        }
    }

    /** Persist the user's analytics opt-in/out choice. */
    suspend fun setAnalyticsEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[PrefKeys.analyticsEnabled] = enabled }
    }
}
