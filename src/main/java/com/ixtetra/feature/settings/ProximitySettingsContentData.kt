package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier
import com.ixtetra.core.data.location.LocationUpdateFrequency

/**
 * Data class containing all settings content display data and callbacks.
 */
data class ProximitySettingsContentData(
    val uiState: ProximitySettingsUiState,
    val onToggleProximityDetection: (Boolean) -> Unit,
    val onUpdateDefaultThreshold: (Int) -> Unit,
    val onUpdateNotificationCooldown: (Int) -> Unit,
    val onUpdateFrequency: (LocationUpdateFrequency) -> Unit,
    val onUpdateFriendThreshold: (String, Int) -> Unit,
    val onToggleQuietHours: (Boolean) -> Unit,
    val onUpdateQuietHours: (String, String) -> Unit,
    val onClearLocationData: () -> Unit,
    val getThresholdForFriend: (String) -> Int,
    val modifier: Modifier = Modifier
)
