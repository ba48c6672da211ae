package com.ixtetra.coreui.permission

import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.permission.LocationPermissionState

/**
 * Location permission UI state
 */
internal data class LocationPermissionStateData(
    val permissionState: LocationPermissionState,
    val permissionManager: LocationPermissionManager,
    val onRequestForeground: () -> Unit,
    val onRequestBackground: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onSkip: () -> Unit
)
