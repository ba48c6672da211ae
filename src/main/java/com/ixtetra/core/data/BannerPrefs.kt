/*
 * Keeps one epoch-millisecond deadline for a banner in a preferences DataStore. Snoozing moves it
 * 24 hours ahead, clearing resets it, and shouldShow compares it with the current time.
 */
package com.ixtetra.core.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import com.ixtetra.core.data.IxtetraDataStore.Companion.PrefKeys
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class BannerPrefs @Inject constructor(@ApplicationContext private val context: Context) {
    private val Context.dataStore by preferencesDataStore("banner_prefs")

    // The banner is due once the snooze deadline has passed.
    val shouldShow: Flow<Boolean> = context.dataStore.data.map { prefs ->
        val nextPromptAt = prefs[PrefKeys.nextPromptUtc] ?: 0L
        // Time is read only when the stored preferences emit, so a deadline passing with no write
        // does not by itself emit a new true.
        Instant.now().toEpochMilli() >= nextPromptAt
    }

    suspend fun snooze24h() {
        // A snooze at 1,000,000 ms stores 87,400,000 ms, because 24 hours is 86,400,000 ms.
        context.dataStore.edit { it[PrefKeys.nextPromptUtc] =
            Instant.now().plus(Duration.ofHours(24)).toEpochMilli() }
    }
    
    suspend fun clearDismissal() {
        // Zero is never after the current epoch time, so the next emission reports true.
        context.dataStore.edit { it[PrefKeys.nextPromptUtc] = 0L }
    }
}
