/*
 * Bundles six injected collaborators, a Clock among them, into one value that can be passed as a
 * single argument; as a data class it compares and copies by these references.
 */
package com.ixtetra.feature.home.location

import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.HomePreferences
import com.ixtetra.feature.home.interactor.LocationInteractor
import com.ixtetra.feature.home.state.HomeLocationStateMapper
import java.time.Clock
import javax.inject.Inject

/**
 * Groups the dependencies used for managing location state.
 */
data class LocationStateManagerDependencies
    /**
     * The injector supplies every property through this constructor.
     */
    @Inject
    constructor(
        val locationInteractor: LocationInteractor,
        val permissionManager: LocationPermissionManager,
        val homePreferences: HomePreferences,
        val locationStateMapper: HomeLocationStateMapper,
        val logger: Logger,
        val clock: Clock,
    )
