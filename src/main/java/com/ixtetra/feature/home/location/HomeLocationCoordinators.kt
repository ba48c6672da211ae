/*
 * Bundles the state manager, update processor and passive coordinator into one value the injector
 * builds through its constructor.
 */
package com.ixtetra.feature.home.location

import javax.inject.Inject

/** Groups related location coordinators. */
data class HomeLocationCoordinators
    @Inject
    constructor(
        val stateManager: LocationStateManager,
        val updateProcessor: LocationUpdateProcessor,
        val passiveCoordinator: PassiveLocationCoordinator,
    )
