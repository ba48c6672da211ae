package com.ixtetra.feature.home

/**
 * Holds the notification and location permission controllers.
 */
internal data class PermissionControllers(
    val notification: NotificationPermissionController?,
    val location: LocationPermissionController?,
)
