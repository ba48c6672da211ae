package com.ixtetra.feature.settings

import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.ProximitySettings

/**
 * UI state for proximity tuning settings.
 */
data class ProximitySettingsUiState(
    val settings: ProximitySettings = ProximitySettings(),
    val friends: List<Friend> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isSaving: Boolean = false,
    val lastLocationUpdateTime: Long? = null,
    val isLocationAvailable: Boolean = false
)
