/*
 * Bundles the optional notification and location permission controllers with the permission
 * launchers and a Compose State that holds a background-education callback.
 */
package com.ixtetra.feature.home.components

import com.ixtetra.feature.home.LocationPermissionController
import com.ixtetra.feature.home.NotificationPermissionController

internal data class AttachPermissionLaunchersParams(
    val notificationPermissionController: NotificationPermissionController?,
    val locationPermissionController: LocationPermissionController?,
    val launchers: PermissionLaunchers,
    val backgroundEducationCallbackState: androidx.compose.runtime.State<() -> Unit>,
)
