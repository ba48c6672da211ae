/*
 * Bundles a location permission state, its manager and callbacks for the foreground, background,
 * settings and skip actions into one value.
 */
package com.ixtetra.coreui.permission

import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.permission.LocationPermissionState

data class LocationPermissionActionsData(
    val permissionState: LocationPermissionState,
    val permissionManager: LocationPermissionManager,
    val onRequestForeground: () -> Unit,
    val onRequestBackground: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onSkip: () -> Unit
)
