/*
 * Gathers the location repositories and the location update and permission managers into one
 * app-wide object, so a consumer can take a single injected dependency instead of six. The
 * constructor reads each repository out of LocationRepositories into its own property and keeps no
 * reference to the holder itself.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.background.LocationUpdateManager
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.LocationUtilityRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository
import com.ixtetra.core.permission.LocationPermissionManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationServices @Inject constructor(
    repositories: LocationRepositories,
    val locationUpdateManager: LocationUpdateManager,
    val locationPermissionManager: LocationPermissionManager
) {
    /**
     * These are read once at construction, so each property keeps the instance the holder carried
     * at that moment.
     */
    val locationUpdateRepository: LocationUpdateRepository = repositories.locationUpdateRepository
    val proximitySettingsRepository: ProximitySettingsRepository = repositories.proximitySettingsRepository
    val proximityThresholdRepository: ProximityThresholdRepository = repositories.proximityThresholdRepository
    val locationUtilityRepository: LocationUtilityRepository = repositories.locationUtilityRepository
}
