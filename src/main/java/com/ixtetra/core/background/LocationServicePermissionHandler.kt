package com.ixtetra.core.background

import android.content.Context
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles permission validation for the LocationForegroundService.
 *
 * Responsible for:
 * - Checking location permissions
 * - Validating service requirements
 * - Managing permission state
 *
 * Single Responsibility: Permission validation and management
 */
@Singleton
class LocationServicePermissionHandler @Inject constructor(
    private val locationPermissionManager: LocationPermissionManager,
    private val logger: Logger
) {

    /**
     * Check if all required permissions are granted
     */
    fun hasRequiredPermissions(): Boolean {
        // Only a warning is logged here; stopping the service is left to the caller.
        if (!locationPermissionManager.hasSufficientForegroundPermissions()) {
            logger.w("LocationServicePermissionHandler", "Location permissions not granted, stopping service")
            return false
        }
        return true
    }

    /**
     * Check if runtime location permission is granted (Android 6.0+)
     */
    fun hasRuntimeLocationPermission(context: Context): Boolean {
        // Either fine or coarse location is enough, so approximate-only grants still let the
        // service run.
        val hasPermission = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED ||
                context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            // The warning matches the one in hasRequiredPermissions; the caller stops the service
            // on false.
            logger.w("LocationServicePermissionHandler", "Location permissions not granted, stopping service")
            return false
        }
        return true
    }
}
