/*
 * Works out the app's location access level from live permission checks on the application
 * context, with no caching, so each call reads the current grants. getCurrentPermissionState folds
 * the three checks into one LocationPermissionState. The two boolean helpers call it and test its
 * result, so they follow its precedence. getRequiredPermissions picks the permission list by the
 * running SDK level.
 */
package com.ixtetra.core.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationPermissionStateAnalyzer @Inject constructor(
    @ApplicationContext private val context: Context
) {
    
    /**
     * Get current permission state
     */
    fun getCurrentPermissionState(): LocationPermissionState {
        val hasCoarse = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        val hasFine = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        val hasBackground = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Before Android 10 there is no separate background grant, so fine access stands in
            // for it; e.g. on API 28 with fine granted the result is BackgroundGranted.
            hasFine // Background permission not required on older versions
        }
        
        // The highest level wins, so coarse plus fine plus background gives BackgroundGranted; on
        // Android 10+ a background grant alone also gives BackgroundGranted.
        return when {
            hasBackground -> LocationPermissionState.BackgroundGranted
            hasFine -> LocationPermissionState.FineForeground
            hasCoarse -> LocationPermissionState.CoarseOnly
            else -> LocationPermissionState.None
        }
    }
    
    /**
     * Check if we have sufficient permissions for basic functionality
     */
    fun hasSufficientPermissions(): Boolean {
        val state = getCurrentPermissionState()
        // CoarseOnly and None fail this check.
        return state == LocationPermissionState.FineForeground || 
               state == LocationPermissionState.BackgroundGranted
    }
    
    /**
     * Check if we have background permission
     */
    fun hasBackgroundPermission(): Boolean {
        return getCurrentPermissionState() == LocationPermissionState.BackgroundGranted
    }
    
    /**
     * Get required location permissions
     */
    fun getRequiredPermissions(): List<String> {
        // From Android 10 on, the background permission is added as a third entry.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
}
