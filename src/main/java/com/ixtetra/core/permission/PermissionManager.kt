/*
 * Checks location, background location and notification permissions, and reports each check's
 * outcome to analytics and the log as a side effect. It also supplies the permissions to request
 * up front, the background location permission to request separately, and user-facing rationale
 * text. Version gates keep permissions the running Android release lacks out of both the checks
 * and the lists, and those permissions are treated as granted.
 */
package com.ixtetra.core.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixtetra.core.network.AnalyticsService
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PermissionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsService: AnalyticsService,
    private val logger: Logger
) {
    
    /**
     * Both fine and coarse location must be granted, so a device granting only coarse location
     * yields false. Every call sends one granted or denied analytics event.
     */
    fun hasLocationPermissions(): Boolean {
        val hasPermissions = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermissions) {
            analyticsService.trackLocationPermissionGranted()
            logger.d("PermissionManager", "Location permissions granted")
        } else {
            analyticsService.trackLocationPermissionDenied()
            logger.d("PermissionManager", "Location permissions denied")
        }

        return hasPermissions
    }
    
    fun hasBackgroundLocationPermission(): Boolean {
        // ACCESS_BACKGROUND_LOCATION exists from API 29 (Q), and earlier releases report true here
        // and still send the granted event.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true // Not required on older versions
        }

        if (hasPermission) {
            analyticsService.trackBackgroundLocationPermissionGranted()
            logger.d("PermissionManager", "Background location permission granted")
        } else {
            analyticsService.trackBackgroundLocationPermissionDenied()
            logger.d("PermissionManager", "Background location permission denied")
        }

        return hasPermission
    }
    
    fun hasNotificationPermission(): Boolean {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true // Not required on older versions
        }

        if (hasPermission) {
            analyticsService.trackNotificationPermissionGranted()
            logger.d("PermissionManager", "Notification permission granted")
        } else {
            analyticsService.trackNotificationPermissionDenied()
            logger.d("PermissionManager", "Notification permission denied")
        }

        return hasPermission
    }
    
    /**
     * Returns a new mutable list on each call, holding three entries on API 33 and above and two
     * otherwise. Background location is left out and is offered by getBackgroundLocationPermission
     * instead.
     */
    fun getRequiredPermissions(): List<String> {
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        
        return permissions
    }
    
    fun getBackgroundLocationPermission(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            null
        }
    }
    
    /**
     * Matches the exact permission string; ACCESS_COARSE_LOCATION and any unlisted permission fall
     * through to the generic message.
     */
    fun getPermissionRationale(permission: String): String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> "Long string literal - manual fix needed"
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> "Long string literal - manual fix needed"
            Manifest.permission.POST_NOTIFICATIONS -> "Notifications are needed to alert you when friends are nearby."
            else -> "This permission is required for the app to function properly."
        }
    }
    
    /**
     * Short-circuits left to right, so once a check fails the later checks, and their analytics
     * events, are skipped. Below API 29 the background permission is null, and the third term
     * passes without calling its check.
     */
    fun hasAllRequiredPermissions(): Boolean {
        return hasLocationPermissions() && 
               hasNotificationPermission() &&
               (getBackgroundLocationPermission() == null || hasBackgroundLocationPermission())
    }
}
