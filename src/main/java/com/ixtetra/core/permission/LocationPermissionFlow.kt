package com.ixtetra.core.permission

/**
 * Defines the next step in the location permission flow
 */
sealed class LocationPermissionFlow {
    /**
     * No further action needed - permissions are complete
     */
    object Complete : LocationPermissionFlow()
    
    /**
     * Should request background permission via permission dialog (Android 10)
     */
    object RequestBackgroundDialog : LocationPermissionFlow()
    
    /**
     * Should open settings manually for background permission (Android 11+)
     */
    object OpenSettings : LocationPermissionFlow()
}
