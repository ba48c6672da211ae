package com.ixtetra.feature.home.interactor

import com.ixtetra.core.background.PassiveLocationHandler
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.util.Logger

import javax.inject.Inject

/**
 * Bundle of the location-related handlers and their logger
 */
data class LocationInteractorHandlers @Inject constructor(
	val locationUpdateRepository: LocationUpdateRepository,
	val locationPermissionHandler: LocationPermissionHandler,
	val locationUpdatesHandler: LocationUpdatesHandler,
	val geocodingHandler: GeocodingHandler,
	val immediateLocationHandler: ImmediateLocationHandler,
	val passiveLocationHandler: PassiveLocationHandler,
	val logger: Logger
)
