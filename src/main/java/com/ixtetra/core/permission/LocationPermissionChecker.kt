package com.ixtetra.core.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.ixtetra.core.di.PermissionChecker
import com.ixtetra.core.di.SdkIntProvider
import javax.inject.Inject

/**
 * Checks location permissions to determine the current permission state.
 */
class LocationPermissionChecker @Inject constructor(
    private val permissionChecker: PermissionChecker,
    private val sdkIntProvider: SdkIntProvider
) {
    
    /**
     * Get the current location permission state
     */
    fun getCurrentState(): LocationPermissionState {
        val hasCoarse = permissionChecker.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasFine = permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Below Q there is no separate background permission, so fine location counts as
        // background. On those versions a fine grant reports BackgroundGranted, never
        // FineForeground.
        val hasBackground = if (sdkIntProvider.getSdkInt() >= Build.VERSION_CODES.Q) {
            permissionChecker.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            hasFine // Background permission not required on older versions
        }
        
        // Checks run from strongest to weakest grant and the first match wins; fine plus coarse
        // gives FineForeground. PermanentlyDenied is never returned here.
        return when {
            hasBackground -> LocationPermissionState.BackgroundGranted
            hasFine -> LocationPermissionState.FineForeground
            hasCoarse -> LocationPermissionState.CoarseOnly
            else -> LocationPermissionState.None
        }
    }
    
    /**
     * Check if we have sufficient foreground location permissions
     */
    fun hasSufficientForegroundPermissions(): Boolean {
        val state = getCurrentState()
        // CoarseOnly is not enough; the background state passes only when fine is also held.
        return state == LocationPermissionState.FineForeground || 
               (state == LocationPermissionState.BackgroundGranted &&
                   permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
    
    /**
     * Check if we have background location permission
     */
    fun hasBackgroundPermission(): Boolean {
        return getCurrentState() == LocationPermissionState.BackgroundGranted
    }
    
    /**
     * Check if we can request foreground permissions
     */
    fun canRequestForegroundPermission(): Boolean {
        // Reads the raw grants instead of getCurrentState, so this is false as soon as coarse or
        // fine is held, whatever the background grant.
        val hasCoarse = permissionChecker.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasFine = permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return !hasCoarse && !hasFine
    }
    
}
