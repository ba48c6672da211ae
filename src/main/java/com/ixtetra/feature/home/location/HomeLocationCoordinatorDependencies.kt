/*
 * Gathers six collaborators into one injectable value, so a coordinator takes a single constructor
 * parameter instead of all six.
 */
package com.ixtetra.feature.home.location

import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.HomePreferences
import com.ixtetra.feature.home.interactor.LocationInteractor
import com.ixtetra.feature.home.state.HomeLocationStateMapper
import java.time.Clock
import javax.inject.Inject

/** Bundles dependencies shared across location coordinators. */
data class HomeLocationCoordinatorDependencies
    /**
     * The injector builds this through the annotated constructor; the Clock arrives the same way,
     * so any time reading goes through the injected clock.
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
