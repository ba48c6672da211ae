package com.ixtetra.core.background

import com.ixtetra.core.data.location.LocationRepository
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger

import javax.inject.Inject

/**
 * Dependency injection container for [LocationUpdateWorker].
 *
 * Groups the dependencies the worker needs.
 */
data class LocationUpdateWorkerDependencies @Inject constructor(
    val locationRepository: LocationRepository,
    val permissionManager: LocationPermissionManager,
    val logger: Logger
)
