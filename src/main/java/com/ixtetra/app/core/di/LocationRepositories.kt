/*
 * Gathers the location repositories into one injectable object, so a consumer needs only a single
 * constructor parameter. The proximity pair arrives wrapped in ProximityRepositories, built by
 * LocationRepositoryConfigModule, and is stored in its own properties at construction. All four
 * interfaces are bound to LocationRepositoryImpl by LocationRepositoryModule.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.LocationUtilityRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.location.ProximityThresholdRepository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Aggregated holder for location-related repositories
 */
@Singleton
class LocationRepositories @Inject constructor(
    val locationUpdateRepository: LocationUpdateRepository,
    val proximityRepositories: ProximityRepositories,
    val locationUtilityRepository: LocationUtilityRepository
) {
    // Expose the nested proximity repositories directly
    val proximitySettingsRepository: ProximitySettingsRepository = proximityRepositories.proximitySettingsRepository
    /**
     * These values are read once in the constructor, so they reflect the wrapper's contents at
     * that moment.
     */
    val proximityThresholdRepository: ProximityThresholdRepository = proximityRepositories.proximityThresholdRepository
}
