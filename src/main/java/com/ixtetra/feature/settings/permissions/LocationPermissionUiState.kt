/*
 * An immutable snapshot of location permission and update settings, changed by copy(). The
 * defaults describe a starting state with no permissions granted, an empty background label,
 * Medium update frequency and Moderate battery impact.
 */
package com.ixtetra.feature.settings.permissions

import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.feature.settings.BatteryImpactLevel

data class LocationPermissionUiState(
    val permissionState: LocationPermissionState = LocationPermissionState.None,
    val hasSufficientForegroundPermissions: Boolean = false,
    val hasBackgroundPermission: Boolean = false,
    val backgroundPermissionLabel: String = "",
    val updateFrequency: LocationUpdateFrequency = LocationUpdateFrequency.Medium,
    val batteryImpact: BatteryImpactLevel = BatteryImpactLevel.Moderate,
)
