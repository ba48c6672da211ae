/*
 * Analytics hooks that record whether the user granted or denied location, notification and
 * background location permissions.
 */
package com.ixtetra.core.network

interface PermissionAnalyticsClient {
    fun trackLocationPermissionGranted()
    fun trackLocationPermissionDenied()
    fun trackNotificationPermissionGranted()
    fun trackNotificationPermissionDenied()
    fun trackBackgroundLocationPermissionGranted()
    fun trackBackgroundLocationPermissionDenied()
}
