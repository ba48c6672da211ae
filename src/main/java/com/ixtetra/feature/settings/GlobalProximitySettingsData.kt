/*
 * Groups the global ProximitySettings with callbacks for the default threshold, notification
 * cooldown, update frequency and quiet hours, plus a Compose Modifier.
 */
package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier
import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.core.model.ProximitySettings

/**
 * Only modifier has a default, the empty Modifier, so callers must pass every other argument.
 */
data class GlobalProximitySettingsData(
    val settings: ProximitySettings,
    val onUpdateDefaultThreshold: (Int) -> Unit,
    val onUpdateNotificationCooldown: (Int) -> Unit,
    val onUpdateFrequency: (LocationUpdateFrequency) -> Unit,
    val onToggleQuietHours: (Boolean) -> Unit,
    val onUpdateQuietHours: (String, String) -> Unit,
    val modifier: Modifier = Modifier
)
