/*
 * Bundles the repositories, permission manager and logger that location update code needs into one
 * injectable value.
 */
package com.ixtetra.core.background

import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger

import javax.inject.Inject

data class LocationUpdateManagerDependencies @Inject constructor(
    val locationUpdateRepository: LocationUpdateRepository,
    val proximitySettingsRepository: ProximitySettingsRepository,
    val locationPermissionManager: LocationPermissionManager,
    val logger: Logger
)
